/*
 * Turns one VideoPlaybackInfo into a VideoCardModel. Identifiers, route URL and download state are
 * passed straight through, while metadata, thumbnail and the click handler come from the
 * ProgressCardMapper's sub-mappers.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.video.models.VideoPlaybackInfo

// Builds the video card model for a playback item
internal class ProgressCardLambda(
    private val playbackInfo: VideoPlaybackInfo,
    private val mapper: ProgressCardMapper
) {
    /**
     * Each call gets the metadata mapper, thumbnail mapper and click handler from the mapper again
     * instead of keeping them.
     */
    operator fun invoke() = VideoCardModel(
        id = playbackInfo.id,
        sourceSystemId = playbackInfo.sourceSystemId,
        componentId = playbackInfo.componentId,
        universalId = playbackInfo.universalId,
        routeUrl = playbackInfo.routeUrl,
        metadata = mapper.metadataMapper().map(playbackInfo.icons),
        thumbnail = mapper.thumbnailMapper().map(playbackInfo.thumbnailUrl),
        downloadState = playbackInfo.downloadState,
        onClicked = mapper.clickHandler(),
    )
}
