package com.veltavo.plus.downloads.downloader.data.models

/** A download to start: the content, the profile that owns it and the metadata kept with it. */
data class DownloadParamsModel(
    val contentId: String,
    val ownerId: String,
    val asset: DownloadAsset
)
