package com.veltavo.videoplayer

import android.os.SystemClock
import com.veltavo.ads.ssai.PlayerTimeConversionUtil
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.SeekInitiator
import com.veltavo.videoplayer.common.core.SessionEvent

/** The local player's controls and positions, on the player facade's ExoPlayer. */
class DiscoveryPlayerApi(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val playerTimeConversionUtil: PlayerTimeConversionUtil
) {
    private var playerState: PlayerState = PlayerState.Idle
    private var sessionStartMs: Long? = null

    init {
        exoPlayerWrapper.playerStateObservable().subscribe { playerState = it }
        exoPlayerWrapper.sessionEventObservable.subscribe {
            sessionStartMs = if (it is SessionEvent.Started) SystemClock.elapsedRealtime() else null
        }
    }

    private val player get() = exoPlayerWrapper.player

    /** How much is buffered ahead of the playhead (ms). */
    fun getBufferedDuration(live: Boolean): Long = player.totalBufferedDuration

    fun getPosition(live: Boolean): Long = player.currentPosition

    /** The playhead in the stream's time: for a live item, its wall-clock time. */
    fun getPositionFor(live: Boolean): Long =
        playerTimeConversionUtil.toStreamTime(player, player.currentPosition, live)

    fun pausePlayback() {
        exoPlayerWrapper.pause()
    }

    fun resumePlayback() {
        player.play()
    }

    fun restartPlayback() {
        player.seekTo(0)
        player.play()
    }

    fun seekWithInitiator(position: Long, seekInitiator: SeekInitiator) {
        player.seekTo(position)
    }

    fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    /** How long the current session has run (ms), since its item was loaded. */
    fun getSessionDuration(): Long = sessionStartMs?.let { SystemClock.elapsedRealtime() - it } ?: 0L

    fun getPlayerStateSnapshot(): PlayerState = playerState
}
