package com.veltavo.plus.downloads.downloader.domain.models

/**
 * The metadata of the show a downloaded video belongs to, kept for offline use.
 */
data class OfflineShowMetadata(
    val showId: String,
    val title: String,
    val imageUrl: String,
)
