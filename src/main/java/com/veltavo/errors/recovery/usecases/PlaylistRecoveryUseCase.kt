/*
 * Recovery use case that first tries the shared base flow with a PlaylistRecoveryAction and
 * NUM_RETRIES retries. When the base reports the error as not handled, it falls back to reloading
 * the current playlist item.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.BaseRecoveryUseCase
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.RecoveryResult
import com.veltavo.errors.recovery.RecoveryState
import com.veltavo.errors.recovery.RetryConfig
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.playlist.Playlist
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

class PlaylistRecoveryUseCase constructor(
    private val playlistProvider: Playlist,
    exoPlayerWrapper: ExoPlayerWrapper,
    playerStateEvent: StateObservable<PlayerState>,
    errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    handler: Handler = Handler()
) : BaseRecoveryUseCase(
    exoPlayerWrapper,
    playerStateEvent,
    errorRecoveryUseCaseRegistrar,
    handler,
    RetryConfig(NUM_RETRIES)
) {
    override fun createRecoveryState(): RecoveryState {
        return RecoveryState(
            PlaylistRecoveryAction(
                playerStateEvent,
                handler
            )
        )
    }

    /**
     * Only the unhandled case changes here. loadCurrentItem(true) is requested, and a new default
     * RecoveryResult replaces the unhandled result the base returned.
     */
    override fun handleError(cause: Throwable): RecoveryResult {
        var result = super.handleError(cause)
        if (!result.isHandled) {
            playlistProvider.loadCurrentItem(true)
            result = RecoveryResult()
        }

        return result
    }

    companion object {
        /**
         * Passed to RetryConfig in the constructor, overriding the default that use cases omitting
         * RetryConfig get.
         */
        private const val NUM_RETRIES = 3
    }
}
