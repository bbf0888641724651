package com.veltavo.plus.downloads.downloader.data.models

/**
 * The app's metadata stored with each downloaded asset by the download manager (serialised to
 * JSON with it); contentId is the video the asset was downloaded for, showId the show it belongs to
 * (null for a movie).
 */
data class DownloadAsset(
    val contentId: String,
    val showId: String? = null
)
