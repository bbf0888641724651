/*
 * Recovery use case that runs the shared base recovery flow with a DelayedRetryAction as its
 * recovery state. It passes RetryConfig(2) in place of the default retry config that the use cases
 * omitting that argument get.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.BaseRecoveryUseCase
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.RecoveryState
import com.veltavo.errors.recovery.RetryConfig
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

class DelayedRetryUseCase constructor(
    exoPlayerWrapper: ExoPlayerWrapper,
    playerStateEvent: StateObservable<PlayerState>,
    errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    handler: Handler = Handler()
) : BaseRecoveryUseCase(
    exoPlayerWrapper,
    playerStateEvent,
    errorRecoveryUseCaseRegistrar,
    handler,
    RetryConfig(2)
) {

    /**
     * Builds a new state on each call and wires the action to the same state stream and handler
     * that the base holds.
     */
    override fun createRecoveryState(): RecoveryState {
        return RecoveryState(DelayedRetryAction(playerStateEvent, handler))
    }
}
