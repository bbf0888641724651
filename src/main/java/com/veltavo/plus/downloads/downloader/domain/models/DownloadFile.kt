package com.veltavo.plus.downloads.downloader.domain.models

/**
 * A video to download (again), by its content id and the show it belongs to, with the video's and
 * the show's metadata as the backend gave them (kept with the download), when the caller has them.
 */
data class DownloadFile(
    val contentId: String,
    val showId: String?,
    val video: OfflineVideoMetadata? = null,
    val show: OfflineShowMetadata? = null,
)
