package com.veltavo.plus.downloads.downloader.data.models

/**
 * The app's metadata stored with each downloaded asset by the download manager (serialised to
 * JSON with it); contentId is the video the asset was downloaded for, showId the show it belongs to
 * (null for a movie). The video's and its show's names, numbers, running time (minutes), images and
 * the show's page route are kept as the backend gave them when the download started, so the
 * downloads screens show them offline; null where none was given.
 */
data class DownloadAsset(
    val contentId: String,
    val showId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val duration: Int? = null,
    val imageUrl: String? = null,
    val showTitle: String? = null,
    val showImageUrl: String? = null,
    val showRouteUrl: String? = null,
)
