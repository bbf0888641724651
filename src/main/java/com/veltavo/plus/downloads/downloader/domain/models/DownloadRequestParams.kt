package com.veltavo.plus.downloads.downloader.domain.models

/** The playback position, in milliseconds, to record for the downloaded video [id]. */
data class DownloadRequestParams(
    val id: String,
    val progress: Long
)
