/*
 * Maps a MediaItem2 into the CastContentData sent to the cast device. Missing text fields become
 * empty strings, and Live is chosen only when the stream type says live.
 */
package com.veltavo.cast

import com.veltavo.player.cast.data.CastContentData
import com.veltavo.videoplayer.CastDefaults
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

internal object CastRequestMapper {
    @Suppress("LongMethod")
    fun toCastRequest(playerMediaItem: MediaItem2, durationMs : Long) : CastContentData = with(playerMediaItem) {

        val contentId = id
        val contentTitle = title ?: ""
        // A null metadata or stream type counts as on-demand.
        val contentType = if(metadata?.streamType?.isLive ?: false) { CastContentData.ContentType.Live } else { CastContentData.ContentType.OnDemand }
        // The image URL alone stays nullable and gets no empty-string default.
        val imageUrl = metadata?.imageUrl
        val description = metadata?.description ?: ""
        val artUrl = metadata?.artUrl ?: ""
        val defaultSpokenLanguage = metadata?.defaultLanguage ?: ""
        val contentMetadata = CastContentData.CastMetadata.ContentMetadata(defaultSpokenLanguage, CastDefaults.imageWidth, CastDefaults.imageHeight)
        // A positive player duration wins, otherwise the metadata duration is used, else 0. For
        // example, durationMs 0 with a metadata duration of 90000 gives 90000, while durationMs
        // 5000 gives 5000.
        val resolvedDurationMs = durationMs.takeIf { it > 0 } ?: metadata?.duration?.durationMs ?: 0L

        CastContentData(
            contentId = contentId,
            contentTitle = contentTitle,
            contentType = contentType,
            castMetadata = CastContentData.CastMetadata(
                description,
                artUrl,
                contentMetadata,
                resolvedDurationMs
            ),
            imageUrl = imageUrl
        )
    }
}
