/*
 * Recovery use case that runs the shared base flow with the default retry config, using a
 * ReloadAction built from the player state stream and the handler as its recovery state.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.BaseRecoveryUseCase
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.RecoveryState
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

class ReloadRecoveryUseCase constructor(
    exoPlayerWrapper: ExoPlayerWrapper,
    playerStateEvent: StateObservable<PlayerState>,
    errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    handler: Handler = Handler()
) : BaseRecoveryUseCase(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    /**
     * Returns a new state and action on every call, so this class never reuses an action instance.
     */
    override fun createRecoveryState(): RecoveryState {
        return RecoveryState(ReloadAction(playerStateEvent, handler))
    }
}
