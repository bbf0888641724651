/*
 * Sealed error type that carries a DRM session's underlying exception.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.errors

sealed class DrmException : Exception() {
    data class DrmSessionError(val error: Exception) : DrmException()
}
