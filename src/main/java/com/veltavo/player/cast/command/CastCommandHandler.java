package com.veltavo.player.cast.command;

import com.veltavo.player.cast.data.CastContentData;

/**
 * Handler of commands and queries for the media on the remote device.
 */
public interface CastCommandHandler {

    /**
     * Pause current playback.
     */
    void pause();

    /**
     * Resume playback from paused state.
     */
    void resume();

    /**
     * Stop current playback.
     */
    void stop();

    /**
     * Load new content.
     * @param data content request data.
     */
    void loadMedia(CastContentData data);

    /**
     * Seek to a particular time remotely.
     * @param seekToTime time to seek to
     */
    void seekTo(long seekToTime);

    /**
     * Get buffering state.
     */
    boolean isBuffering();

    /**
     * Get current playback seekability.
     */
    boolean isSeekable();

    /**
     * Get ad playback state.
     */
    boolean isPlayingAd();


}
