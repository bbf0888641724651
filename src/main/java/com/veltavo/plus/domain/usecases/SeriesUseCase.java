/*
 * Specialises FlowParamUseCase so that a String input yields a Flow of Video.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.domain.FlowParamUseCase;

public interface SeriesUseCase extends FlowParamUseCase<String, Video> {
}
