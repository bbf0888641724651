package com.veltavo.plus.downloads.downloader.domain.models

/** Asks for the downloads of one show made by one user. */
data class AssetDownloadRequest(
    val userId: String,
    val showId: String
)
