/*
 * Reports playback facts: duration, position, whether it is playing, and volume and bitrate as
 * ints.
 */
package com.veltavo.adtech.kantar.module;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.PlaybackPosition;

public interface PlaybackState {

    Duration getDuration();

    PlaybackPosition getPosition();

    boolean isPlaying();

    int getVolume();

    int getBitrate();

}
