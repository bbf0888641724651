/*
 * Closed set of download-config failures, each throwable as an Exception.
 */
package com.veltavo.plus.downloads.config.domain.models.errors

sealed class DownloadConfigError : Exception() {

    data class ConfigReadFailure(val exception: Exception) : DownloadConfigError()

    data class ConfigWriteFailure(val exception: Exception) : DownloadConfigError()

    /**
     * Carries no cause, so one shared instance serves.
     */
    object Empty : DownloadConfigError()

    data class Unknown(val exception: Throwable) : DownloadConfigError()
}
