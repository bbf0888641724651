/*
 * Recovery use case that pairs the shared base flow and its default retry config with a
 * PlaybackRecoveryAction, which receives the player state stream and the handler.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.BaseRecoveryUseCase
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.RecoveryState
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

class PlaybackRecoveryUseCase constructor(
    exoPlayerWrapper: ExoPlayerWrapper,
    playerStateEvent: StateObservable<PlayerState>,
    errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    handler: Handler = Handler()
) : BaseRecoveryUseCase(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    /**
     * Each call returns a new RecoveryState around a new action, and nothing is cached in this
     * class.
     */
    override fun createRecoveryState(): RecoveryState {
        return RecoveryState(PlaybackRecoveryAction(playerStateEvent, handler))
    }
}
