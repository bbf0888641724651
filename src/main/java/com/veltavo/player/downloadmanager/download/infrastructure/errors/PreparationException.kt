/*
 * Two sealed preparation error types, each wrapping its causing exception for callers to match on.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.errors

sealed class PreparationException : Exception() {
    data class PrepareAttemptFailed(val error: Exception) : PreparationException()
    data class PreparationError(val error: Exception) : PreparationException()
}
