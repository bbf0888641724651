/*
 * Recovery use case whose state wraps a PlayerResetAction and whose reset step restarts the player
 * directly. It stops playback, prepares the player again and counts the attempt in the inherited
 * retryCount.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.BaseRecoveryUseCase
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.RecoveryResult
import com.veltavo.errors.recovery.RecoveryState
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState

/**
 * The wrapper is also kept as a private property so that reset can call it directly.
 */
class PlayerResetRecoveryUseCase constructor(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    playerStateEvent: StateObservable<PlayerState>,
    errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    handler: Handler = Handler()
) : BaseRecoveryUseCase(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    override fun createRecoveryState(): RecoveryState {
        // PlayerResetAction receives only the state stream and not the handler.
        return RecoveryState(PlayerResetAction(playerStateEvent))
    }

    override fun reset(): RecoveryResult {
        exoPlayerWrapper.stopPlayback()
        exoPlayerWrapper.prepare()
        // The counter is raised only after stop and prepare have both been called. The result is
        // always a fresh RecoveryResult.
        retryCount++

        return RecoveryResult()
    }
}
