package com.veltavo.plus.downloads.downloader.domain.models

/** One downloaded show or movie of a profile, with its downloaded videos. */
data class DownloadItem2(
    val info: DownloadContentModel,
    val content: DownloadContent
)
