package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

/** A recovery step run on the player; each tells the screens that playback is buffering again. */
abstract class RecoveryAction(protected val playerStateEvent: StateObservable<PlayerState>) {
    abstract fun execute(player: ExoPlayerWrapper)
}

/** Re-prepares the player, which retries the failed load from where it stopped. */
class PlaybackRecoveryAction(
    playerStateEvent: StateObservable<PlayerState>,
    private val handler: Handler
) : RecoveryAction(playerStateEvent) {
    override fun execute(player: ExoPlayerWrapper) {
        handler.post { retry(player) }
    }

    internal fun retry(player: ExoPlayerWrapper) {
        playerStateEvent.emit(PlayerState.Buffering)
        player.prepare()
    }
}

/** Same as a playback retry, after RETRY_DELAY_MS. */
class DelayedRetryAction(
    playerStateEvent: StateObservable<PlayerState>,
    private val handler: Handler
) : RecoveryAction(playerStateEvent) {
    private val retry = PlaybackRecoveryAction(playerStateEvent, handler)

    override fun execute(player: ExoPlayerWrapper) {
        handler.postDelayed({ retry.retry(player) }, RETRY_DELAY_MS)
    }

    companion object {
        const val RETRY_DELAY_MS = 3000L
    }
}

/** Stops the player and loads the source again. */
class ReloadAction(
    playerStateEvent: StateObservable<PlayerState>,
    private val handler: Handler
) : RecoveryAction(playerStateEvent) {
    override fun execute(player: ExoPlayerWrapper) {
        handler.post {
            playerStateEvent.emit(PlayerState.Buffering)
            player.stopPlayback()
            player.prepare()
        }
    }
}

/** Stops and re-prepares at once, on the calling thread. */
class PlayerResetAction(playerStateEvent: StateObservable<PlayerState>) : RecoveryAction(playerStateEvent) {
    override fun execute(player: ExoPlayerWrapper) {
        playerStateEvent.emit(PlayerState.Buffering)
        player.stopPlayback()
        player.prepare()
    }
}

/** Retries the playlist's current item in the player. */
class PlaylistRecoveryAction(
    playerStateEvent: StateObservable<PlayerState>,
    private val handler: Handler
) : RecoveryAction(playerStateEvent) {
    override fun execute(player: ExoPlayerWrapper) {
        handler.post {
            playerStateEvent.emit(PlayerState.Buffering)
            player.prepare()
        }
    }
}
