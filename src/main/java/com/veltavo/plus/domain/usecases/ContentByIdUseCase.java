/*
 * Specialises FlowParamUseCase so that a String input yields a Flow of Channel.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.plus.domain.FlowParamUseCase;

public interface ContentByIdUseCase extends FlowParamUseCase<String, Channel> {
}
