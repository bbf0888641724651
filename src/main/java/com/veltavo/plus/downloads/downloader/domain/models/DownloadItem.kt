package com.veltavo.plus.downloads.downloader.domain.models

import java.time.LocalDateTime

/**
 * The download of one asset and where it stands: the bytes it has on disk so far and when its
 * offline licence runs out (null while unknown).
 */
data class DownloadItem(
    val downloadId: String,
    val cancelReason: DownloadCancelReason,
    val downloadedBytes: Long = 0L,
    val expiringOn: LocalDateTime? = null,
)
