package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.VideoDownloadsEligibility
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/**
 * The item as a video row of [containerRenderer]'s component (its collection, template and title);
 * the item's video gives the row's texts, image and episode, the item itself stands in without one.
 */
@Suppress("UNUSED_PARAMETER")
fun CollectionItem.toListVideoModel(containerRenderer: ComponentRenderer?, index: Int): ListVideoModel {
    val video = video
    val images = video?.images.orEmpty().ifEmpty { images }
    return ListVideoModel(
        collectionId = collectionId,
        parentCollectionId = containerRenderer?.collectionId,
        type = type,
        id = video?.id ?: id,
        template = containerRenderer?.templateId.orEmpty(),
        parentName = containerRenderer?.title.orEmpty(),
        title = video?.name ?: title,
        description = video?.description ?: description,
        image = images.firstOrNull()?.url.orEmpty(),
        heroImage = images.lastOrNull()?.url.orEmpty(),
        componentId = containerRenderer?.componentId ?: componentId,
        alias = video?.alias ?: alias,
        seasonNumber = video?.seasonNumber,
        episodeNumber = video?.episodeNumber,
        airDate = video?.date,
        scheduleStart = video?.scheduleStart,
        isLive = video?.isLive ?: false,
        routeUrl = (video?.route() as? Route.Valid)?.url,
        secondaryTitle = video?.secondaryTitle ?: secondaryTitle,
        showName = (video?.show ?: show)?.name,
        channel = video?.channel ?: channel,
        show = video?.show ?: show,
        parentVideo = video,
        networkLogo = "",
        isFavorite = false,
        playbackAllowed = true,
        playableStartDate = null,
        isLocked = false,
        videoDownloadsEligibility = VideoDownloadsEligibility(),
    )
}

/** The video as the player's metadata shows it; null for a video without id. */
fun Video.toVideoModel(): ListVideoModel? =
    takeIf { id.isNotEmpty() }?.let {
        CollectionItem(id = id, type = ComponentType.VideoKind, video = this, show = show).toListVideoModel(null, 0)
    }

/** The renderer's videos as a playlist, starting at its first video. */
fun ComponentRenderer.toPlaylistModel(): PlaylistModel {
    val videos = items.mapNotNull { it.video }
    return PlaylistModel(
        initialSelection = videos.firstOrNull()?.id.orEmpty(),
        mediaItems = videos.map { MediaItem2(id = it.id, title = it.name, vod = !it.isLive) },
        videoList = videos,
    )
}
