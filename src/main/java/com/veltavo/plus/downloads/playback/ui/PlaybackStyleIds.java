/*
 * Names one int constant; callers embed its value when they are compiled.
 */
package com.veltavo.plus.downloads.playback.ui;

public final class PlaybackStyleIds {
    public static final int offlinePlaybackStyle = 2132017580;
}
