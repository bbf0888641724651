package com.veltavo.plus.downloads.downloader.domain.models

/** Asks for the downloads of one show made by one profile (the user id is the owner profile's id). */
data class AssetDownloadRequest(
    val showId: String,
    val userId: String
)
