/*
 * Sealed download errors that, being Exceptions, can be thrown or carried as Result failures.
 */
package com.veltavo.player.downloadmanager.domain.models.errors

sealed class DownloadError : Exception() {

    object UnknownError : DownloadError()
    object GenericError : DownloadError()
    data class SqliteException(val exception: Exception) : DownloadError()
    data class CallError(val error: Throwable) : DownloadError()
}
