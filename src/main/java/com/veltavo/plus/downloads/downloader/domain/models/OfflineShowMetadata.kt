package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.Image

/**
 * The metadata of the show a downloaded video belongs to, kept for offline use; the ids, route and
 * network are what the show's video cards report to analytics and show as their channel.
 */
data class OfflineShowMetadata(
    val showId: String,
    val title: String,
    val imageUrl: String,
    val analyticsId: String? = null,
    val componentId: String = "",
    val universalId: String? = null,
    val routeUrl: String = "",
    val network: Network = Network(),
) {
    data class Network(val logo: Image = Image.ImageUrl(""), val name: String = "")
}
