package com.veltavo.plus.downloads.downloader.domain.models

/**
 * The download of one asset and where it stands.
 */
data class DownloadItem(
    val downloadId: String,
    val cancelReason: DownloadCancelReason,
)
