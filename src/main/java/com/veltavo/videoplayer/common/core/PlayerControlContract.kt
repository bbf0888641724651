/*
 * Declares how a caller drives the local player: loading a MediaItem2, control, positions and
 * saved state. It holds declarations only, so what the live flags or force change is up to each
 * implementation.
 */
package com.veltavo.videoplayer.common.core

import android.os.Parcelable
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/** Control of the local player: load, play, pause, seek, speed, positions and saved state. */
interface PlayerControlContract {
    fun load(mediaItem: MediaItem2, continueWatching: Boolean)
    fun prepare()
    fun pause()
    fun stop(force: Boolean)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun pausePlayback()
    fun resumePlayback()
    fun restartPlayback()
    /**
     * SeekInitiator lets an implementation tell user seeks from automatic ones.
     */
    fun seekWithInitiator(position: Long, seekInitiator: SeekInitiator)
    fun setPlaybackSpeed(speed: Float)
    fun getBufferedDuration(live: Boolean): Long
    fun getPlayerDuration(live: Boolean): Long
    fun getPositionFor(live: Boolean): Long
    fun getPosition(live: Boolean): Long
    fun getSessionDuration(): Long
    fun getPlayerStateSnapshot(): PlayerState
    /**
     * Saved state goes in and comes out as a Parcelable, and either side may be null.
     */
    fun restorePlayerState(bundle: Parcelable?): Parcelable?
    fun savePlayerState(bundle: Parcelable?): Parcelable?
}
