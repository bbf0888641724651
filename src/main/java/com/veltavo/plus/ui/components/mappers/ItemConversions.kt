/*
 * Turns collection items into list models by kind. toListItem reads the item's componentType and
 * hands the item to the show, video, taxonomy, channel or link conversion. Each of these copies
 * the container renderer's collection id, template, title and component id onto the model, falling
 * back to the item's own values where the renderer lacks them. Images follow fixed fallbacks: a
 * nested object's images come before the item's, a poster or cover comes before the default image,
 * and the item's imageUrl comes last. Video rows are first built by toClipVideoModel and then
 * receive their placement by copy, so a standalone video and a rail video share one mapping.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.ContentItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.VideoDownloadsEligibility
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.jip.isJipChannel
import com.veltavo.plus.extensions.hasWatchProgress
import com.veltavo.plus.extensions.getWatchProgressPercent
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.video.models.VideoContent
import com.veltavo.plus.ui.components.models.LunaComponentModel
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.utils.findCoverArtwork
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogoGrayscale
import com.veltavo.plus.ui.components.utils.findPosterOrDefault
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

// The conversions ItemMappers' mappers run: a collection item (or video) to the model its card,
// rail row or hero shows. The renderer gives the item's place: template, rail title and ids.

private fun ComponentRenderer?.parentName(): String = this?.title.orEmpty()

/** A show row (series items). */
fun CollectionItem.toListItemModel(containerRenderer: ComponentRenderer?, index: Int): ListShowModel {
    // The show comes from channel2. When it is null, the id, favourite flag and description fall
    // back to the item's channel and then to the item itself, so an item with only a channel takes
    // that channel's id.
    val show = channel2
    // Only a null show image list falls back to the item's images. An empty list is kept, because
    // the elvis operator reacts to null only, unlike the taxonomy card below.
    val images = show?.images ?: images
    // When a value is missing the model still gets one: the hero image is empty if there is
    // neither a cover nor a default image, favourite is false if neither the show nor the channel
    // sets it, and an empty altId becomes a null alternate id.
    return ListShowModel(
        collectionId = collectionId,
        parentCollectionId = containerRenderer?.component?.collectionId,
        type = componentType,
        id = show?.id ?: channel?.id ?: id,
        template = containerRenderer?.templateId.orEmpty(),
        parentName = containerRenderer.parentName(),
        title = getItemName(),
        description = description.ifEmpty { show?.description ?: channel?.description.orEmpty() },
        image = images.findPosterOrDefault()?.url ?: imageUrl,
        heroImage = images.findCoverArtwork()?.url ?: images.findDefault()?.url.orEmpty(),
        componentId = containerRenderer?.componentId ?: componentId,
        sectionTitle = containerRenderer?.title,
        alias = show?.alias ?: alias,
        uhdBadgeState = BadgeState.Hidden,
        ratingsDataV1 = RatingSummary(rating = show?.contentRating),
        ratingsDataV2 = RatingDetails(ratingValue = show?.rating),
        primaryChannel = show?.primaryChannel,
        networkLogo = show?.primaryChannel?.images.findLogoGrayscale()?.url.orEmpty(),
        longDescription = show?.description,
        url = relativeRoute(),
        isFavorite = show?.isFavorite ?: channel?.isFavorite ?: false,
        alternateItemId = altId.ifEmpty { null },
        genre = show?.genres?.firstOrNull()?.name,
        parentalRating = show?.contentRating,
        heroAvailabilityMessage = getAvailabilityInfo(this),
    )
}

/** A video row: the item's video (or the show's next episode), with its progress. */
fun CollectionItem.toListVideoModel(containerRenderer: ComponentRenderer?, index: Int): ListVideoModel {
    // The item's own video takes priority; otherwise the video that channel2 carries is used.
    val video = video ?: channel2?.video
    // With no video anywhere, a Video is built from the item's id, title (its name when the title
    // is empty), description and images, so the row still shows. The copy then replaces the empty
    // placement fields that toClipVideoModel sets. allowRemoval is true only when the renderer's
    // "allowRemoval" param reads "true" in any case; a missing param gives false.
    return (video ?: Video(id = id, name = title.ifEmpty { name }, description = description, images = images))
        .toClipVideoModel()
        .copy(
            collectionId = collectionId,
            parentCollectionId = containerRenderer?.component?.collectionId,
            template = containerRenderer?.templateId.orEmpty(),
            parentName = containerRenderer.parentName(),
            componentId = containerRenderer?.componentId ?: componentId,
            sectionTitle = containerRenderer?.title,
            allowRemoval = containerRenderer?.params?.get("allowRemoval").toBoolean(),
            deleteUrl = params?.get("delete").orEmpty(),
            itemId = id,
        )
}

/** A video as a list row of its own (a clip, or the player's video). */
fun Video.toClipVideoModel(): ListVideoModel = ListVideoModel(
    collectionId = "",
    parentCollectionId = null,
    type = ComponentType.StandaloneKind,
    id = id,
    template = "",
    parentName = "",
    title = name,
    description = description,
    image = images.findDefault()?.url ?: images.firstOrNull()?.url.orEmpty(),
    heroImage = images.findCoverArtwork()?.url ?: images.findDefault()?.url.orEmpty(),
    componentId = "",
    progress = getWatchProgressPercent().takeIf { hasWatchProgress() },
    alias = alias,
    ratingsDataV1 = RatingSummary(rating = contentRating),
    ratingsDataV2 = RatingDetails(ratingValue = rating),
    primaryChannel = channel,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    longDescription = description,
    networkLogo = channel?.images.findLogoGrayscale()?.url.orEmpty(),
    videoDuration = duration,
    airDate = date,
    scheduleStart = scheduleStart,
    parentalRating = contentRating,
    isLive = isLive,
    routeUrl = (route() as? com.veltavo.luna.core.models.data.Route.Valid)?.url,
    secondaryTitle = secondaryTitle,
    showName = show?.name,
    videoType = videoType,
    viewingHistory = viewingHistory,
    channel = channel,
    show = show,
    isFavorite = false,
    playbackAllowed = true,
    genresTaxonomy = genres,
    playableStartDate = date,
    genre = genres.firstOrNull()?.name.orEmpty(),
    isLocked = false,
    videoDownloadsEligibility = VideoDownloadsEligibility(),
)

/** A link card. */
fun CollectionItem.toLinkListModel(containerRenderer: ComponentRenderer): ListLinkModel = ListLinkModel(
    collectionId = collectionId,
    parentCollectionId = containerRenderer.component.collectionId,
    type = componentType,
    id = link?.id ?: id,
    title = getItemName(),
    description = description.ifEmpty { link?.description.orEmpty() },
    parentName = containerRenderer.parentName(),
    image = (link?.images ?: images).findDefault()?.url ?: imageUrl,
    images = link?.images ?: images,
)

/** A row of a mixed list: each item as the model of its kind. */
fun CollectionItem.toListItem(containerRenderer: ComponentRenderer, categoryIndex: Int): ListItem = when (componentType) {
    is ComponentType.SeriesKind, is ComponentType.ShowKind -> toListItemModel(containerRenderer, categoryIndex)
    is ComponentType.StandaloneKind, is ComponentType.MovieKind, is ComponentType.VideoKind ->
        toListVideoModel(containerRenderer, categoryIndex)
    is ComponentType.TaxonomyKind -> toListGrid(containerRenderer, categoryIndex)
    is ComponentType.ChannelKind -> toActionListModel(containerRenderer)
    else -> toLinkListModel(containerRenderer)
}

/** A taxonomy (genre or category) card. */
fun CollectionItem.toListGrid(containerRenderer: ComponentRenderer, categoryIndex: Int): ListTaxonomyModel {
    // The item's taxonomy node, when present, supplies the card's id, title, description and alias
    // ahead of the item's own values.
    val node = taxonomy
    // ifEmpty turns an empty node image list into null, so an empty list also falls back to the
    // item's images; for example, a genre with no images takes the item's poster.
    val images = node?.images?.ifEmpty { null } ?: images
    // id and universalId always hold the same value, the node's id or else the item's. The
    // template and component id come straight from the renderer, with no item fallback, because
    // the renderer here is not null.
    return ListTaxonomyModel(
        collectionId = collectionId,
        parentCollectionId = containerRenderer.component.collectionId,
        type = componentType,
        id = node?.id ?: id,
        universalId = node?.id ?: id,
        title = node?.name ?: getItemName(),
        template = containerRenderer.templateId,
        parentName = containerRenderer.parentName(),
        description = node?.description ?: description,
        image = images.findPosterOrDefault()?.url ?: imageUrl,
        heroImage = images.findDefault()?.url.orEmpty(),
        componentId = containerRenderer.componentId,
        progress = categoryIndex,
        alias = node?.alias ?: alias,
    )
}

/** A channel card. */
fun CollectionItem.toActionListModel(containerRenderer: ComponentRenderer): ListChannelModel {
    // The item's channel supplies the card's id, description, alias, ratings and route ahead of
    // the item's own values.
    val channel = channel
    // As with the show row, only a null channel image list falls back to the item's images.
    val images = channel?.images ?: images
    // hasLiveStream stays null, not false, when there is no channel or no active video, so callers
    // can tell "unknown" from "not live". networkTitle is empty when there is no channel.
    return ListChannelModel(
        collectionId = collectionId,
        parentCollectionId = containerRenderer.component.collectionId,
        type = componentType,
        id = channel?.id ?: id,
        universalId = channel?.id ?: id,
        title = getItemName(),
        template = containerRenderer.templateId,
        parentName = containerRenderer.parentName(),
        description = channel?.description ?: description,
        image = images.findDefault()?.url ?: imageUrl,
        heroImage = images.findCoverArtwork()?.url ?: images.findDefault()?.url.orEmpty(),
        componentId = containerRenderer.componentId,
        alias = channel?.alias ?: alias,
        ratingsDataV1 = RatingSummary(rating = channel?.contentRating),
        ratingsDataV2 = RatingDetails(ratingValue = channel?.rating),
        primaryChannel = channel,
        alternateId = altId.ifEmpty { null },
        images = images,
        contentPackages = emptyList(),
        hasLiveStream = channel?.activeVideo?.isLive,
        isFavorite = channel?.isFavorite ?: false,
        route = channel?.route,
        playbackAllowed = true,
        networkTitle = channel?.name.orEmpty(),
        isJip = channel.isJipChannel(),
    )
}

/** A content of a list as the player's screens show it. */
fun ContentItem.toModel(): VideoContent = VideoContent(
    id = id,
    title = title,
    parentId = parentId,
    ratingsDataV1 = RatingSummary(rating = rating),
)

/** The videos of a playlist component, the first one selected. */
fun ComponentRenderer.toPlaylistModel(): PlaylistModel {
    // Items without a video are dropped, so the playlist keeps the rail order of the video items
    // alone. With no videos at all, initialSelection is an empty string and both lists are empty.
    val videos = items.mapNotNull { it.video }
    // Each media item is marked as on demand unless its video is live, and takes its image from
    // the video's default image, which may be null.
    return PlaylistModel(
        initialSelection = videos.firstOrNull()?.id.orEmpty(),
        mediaItems = videos.map { video ->
            MediaItem2(
                id = video.id,
                title = video.name,
                vod = !video.isLive,
                metadata = MediaItem2.Metadata(
                    imageUrl = video.images.findDefault()?.url,
                    description = video.description,
                ),
            )
        },
        videoList = videos,
    )
}

/** The display options of a live (JIP) playlist's hero: its title is hidden. */
fun LunaComponent.toPlaylistHeroModel(): LunaComponentModel = LunaComponentModel(shouldHideTitleForJip = true)

/** The display options of a player hero: the title is hidden when it shows a live (JIP) channel. */
fun LunaComponent.toHeroModel(): LunaComponentModel =
    LunaComponentModel(shouldHideTitleForJip = componentItems.any { it.channel.isJipChannel() })
