/*
 * Sealed resolve error type that wraps the exception behind a failure.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.errors

sealed class ResolveException : Exception() {

    data class ResolveFailedError(val error: Exception) : ResolveException()

}
