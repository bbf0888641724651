/*
 * Sealed manifest error types: one holds only a message with default text, and the other two wrap
 * the exception that caused them.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.errors

sealed class ManifestException : Exception() {

    data class UnknownFormatError(val formatError: String = "Manifest unknown format error") : ManifestException()
    data class ManifestLoadError(val error: Exception) : ManifestException()
    data class FormatLoadError(val error: Exception) : ManifestException()

}
