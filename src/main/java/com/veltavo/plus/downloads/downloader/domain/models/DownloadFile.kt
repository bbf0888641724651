package com.veltavo.plus.downloads.downloader.domain.models

/** A video to download (again), by its content id and the show it belongs to. */
data class DownloadFile(
    val contentId: String,
    val showId: String?
)
