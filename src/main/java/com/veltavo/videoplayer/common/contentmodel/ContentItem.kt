package com.veltavo.videoplayer.common.contentmodel

/**
 * What a content resolver returns for a media item: where its stream is and how to play it.
 */
data class ContentItem(
    val id: String? = null,
    val details: MediaItem2.MediaItemDetails? = null,
    val config: ContentConfig? = null,
    val url: String? = null,
    val streamFormat: String? = null
)
