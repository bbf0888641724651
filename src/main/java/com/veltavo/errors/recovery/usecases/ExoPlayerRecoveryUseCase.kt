/*
 * Recovery use case that runs the shared base flow with the default retry config and a
 * PlaybackRecoveryAction, the same action that PlaybackRecoveryUseCase builds.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.BaseRecoveryUseCase
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.RecoveryState
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

/**
 * The default Handler() binds to the Looper of the constructing thread, so create this on a thread
 * that has one or pass a handler in.
 */
class ExoPlayerRecoveryUseCase constructor(
    exoPlayerWrapper: ExoPlayerWrapper,
    playerStateEvent: StateObservable<PlayerState>,
    errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    handler: Handler = Handler()
) : BaseRecoveryUseCase(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    override fun createRecoveryState(): RecoveryState {
        return RecoveryState(PlaybackRecoveryAction(playerStateEvent, handler))
    }
}
