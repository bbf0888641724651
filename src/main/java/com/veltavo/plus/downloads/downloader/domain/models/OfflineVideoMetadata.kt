package com.veltavo.plus.downloads.downloader.domain.models

/**
 * The metadata of a downloaded video that is kept for offline use. Duration is in minutes, progress
 * the watched percentage.
 */
data class OfflineVideoMetadata(
    val videoId: String,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val duration: Int? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val imageUrl: String = "",
    val progress: Int = 0,
    val ratings: List<ContentRating> = emptyList(),
)
