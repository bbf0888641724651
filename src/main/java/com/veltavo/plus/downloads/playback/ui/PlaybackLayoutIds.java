/*
 * Holds one named int constant, which the compiler copies into every class that reads it.
 */
package com.veltavo.plus.downloads.playback.ui;

public final class PlaybackLayoutIds {
    public static final int offlinePlaybackLayout = 2131624396;
}
