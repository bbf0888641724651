/*
 * Closed set of download failures: space and unknown errors wrap their causing exception, plus a
 * default case.
 */
package com.veltavo.player.downloadmanager.download.data.errors

sealed class DownloadException : Exception() {

    data class NoSpaceException(val error: Exception) : DownloadException()

    data class UnknownException(val error: Exception) : DownloadException()

    object DefaultDownloadException : DownloadException()
}
