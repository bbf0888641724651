/*
 * Turns a playback position and a parameter type into a DcrParameters value.
 */
package com.veltavo.adtech.nielsen.dcr.module;

import com.veltavo.adtech.common.PlaybackPosition;
import com.veltavo.adtech.nielsen.dcr.domain.DcrParameters;

public interface DcrEventBuilder {

    DcrParameters buildEvent(PlaybackPosition position, DcrParameters.Type paramType);

}
