package com.veltavo.luna.mappers

import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SStreaming
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/**
 * Maps the backend's playback info for a media item to what the player plays: [castNames] is the
 * item with its first stream (null when the playback has none) and its details (the video's name and
 * duration when the item came without), [castMap] the item's plugin data.
 */
class ContentMapper {
    var castNames: ContentItem? = null
        private set
    var castMap: Map<String, Any> = emptyMap()
        private set

    fun applyPlayback(playback: SVideoPlaybackV3?, video: SVideo?, mediaItem: MediaItem) = apply(playback?.streaming, video, mediaItem)

    fun applyPlayback(playback: SChannelPlaybackV3?, video: SVideo?, mediaItem: MediaItem) = apply(playback?.streaming, video, mediaItem)

    private fun apply(streaming: List<SStreaming>?, video: SVideo?, mediaItem: MediaItem) {
        val stream = streaming?.firstOrNull { !it.url.isNullOrEmpty() }
        castNames = stream?.let {
            ContentItem(
                id = mediaItem.id ?: video?.id ?: video?.channel?.id,
                details = mediaItem.details ?: video?.let { MediaItem2.MediaItemDetails(title = it.name, duration = it.videoDuration) },
                config = ContentConfig(licenseUrl = it.licenseUrl.orEmpty(), drmEnabled = !it.licenseUrl.isNullOrEmpty()),
                url = it.url,
                streamFormat = it.type,
            )
        }
        castMap = mediaItem.pluginData
    }
}
