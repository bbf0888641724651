package com.veltavo.plus.downloads.downloader.domain.models

import java.time.LocalDateTime

/**
 * The download of one asset and where it stands: the bytes it has on disk so far, when its
 * offline licence runs out (null while unknown), when its playback position was last saved and how
 * far it has got (percent, as the download manager stores it).
 */
data class DownloadItem(
    val downloadId: String,
    val cancelReason: DownloadCancelReason,
    val downloadedBytes: Long = 0L,
    val expiringOn: LocalDateTime? = null,
    val timestamp: Long = 0L,
    val progress: Int = 0,
) {
    /** When its saved position was last saved (UTC millis, 0 without one); the downloads list sorts by it. */
    val latestTime: Long
        get() = timestamp
}
