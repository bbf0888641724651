package com.veltavo.errors.recovery

import com.veltavo.errors.recovery.usecases.RecoveryAction
import com.veltavo.exoplayer.ExoPlayerWrapper

/** How many times a use case may try before it gives the error up. */
data class RetryConfig(val maxRetries: Int = 1)

/** Outcome of an attempt; handled unless said otherwise. */
data class RecoveryResult(val isHandled: Boolean = true)

/** The recovery step that a use case runs on each attempt. */
class RecoveryState(val action: RecoveryAction) {
    fun recover(player: ExoPlayerWrapper) = action.execute(player)
}
