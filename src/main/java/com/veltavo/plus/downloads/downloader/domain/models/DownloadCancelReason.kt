package com.veltavo.plus.downloads.downloader.domain.models

/**
 * Where a download stands, or why it stopped: still running, finished, failed with a reason,
 * stopped with a message, or ended because its licence expired or its offline window closed.
 */
sealed class DownloadCancelReason {
    object InProgress : DownloadCancelReason()

    object Completed : DownloadCancelReason()

    data class Failed(val reason: String) : DownloadCancelReason()

    data class Stopped(val message: String) : DownloadCancelReason()

    object Expired : DownloadCancelReason()

    object Ended : DownloadCancelReason()
}
