/*
 * Extension getters that pick display fields for a CollectionItem by its component type. Movie
 * items read channel2, standalone items read video, unknown items read link and series items read
 * channel. Each public getter only delegates to a private resolver. The text and URL resolvers
 * return an empty string when the source or field is missing or the type matches no branch.
 * toContentItemModel exposes ContentItemModelMapper as a plain function value.
 */
package com.veltavo.plus.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType.MovieKind
import com.veltavo.luna.core.models.data.ComponentType.SeriesKind
import com.veltavo.luna.core.models.data.ComponentType.StandaloneKind
import com.veltavo.luna.core.models.data.ComponentType.UnknownKind
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.data.model.ChannelDataModel
import com.veltavo.plus.ui.components.utils.findCoverArtwork
import com.veltavo.plus.ui.components.utils.findDefault

val toContentItemModel: (CollectionItem) -> ChannelDataModel = ContentItemModelMapper

internal fun CollectionItem.getPosterUrl(): String = resolvePosterUrl()

internal fun CollectionItem.getTitle(): String = resolveTitle()

internal fun CollectionItem.getThumbnailUrl(): String = resolveThumbnailUrl()

internal fun CollectionItem.getSubtitle(): String = resolveSubtitle()

internal fun CollectionItem.getEpisodeNumbers(): Pair<Int, Int>? = resolveEpisodeNumbers()

internal fun CollectionItem.getShowTitle(): String = resolveShowTitle()

internal fun CollectionItem.getRoutePath(): String = resolveRoutePath()

private fun CollectionItem.resolvePosterUrl(): String =
    when (componentType) {
        is MovieKind -> {
            // findCoverArtwork is called here without a safe call, so it accepts a nullable image
            // list. Poster URLs use the cover artwork, while thumbnails use the default image.
            channel2?.images.findCoverArtwork()?.url.orEmpty()
        }

        is StandaloneKind -> {
            video?.images?.findCoverArtwork()?.url.orEmpty()
        }

        is UnknownKind -> {
            link?.images?.findCoverArtwork()?.url.orEmpty()
        }

        is SeriesKind -> {
            channel?.images?.findCoverArtwork()?.url.orEmpty()
        }

        else -> ""
    }

private fun CollectionItem.resolveThumbnailUrl(): String =
    when (componentType) {
        is MovieKind -> {
            channel2?.images.findDefault()?.url.orEmpty()
        }

        is StandaloneKind -> {
            video?.images.findDefault()?.url.orEmpty()
        }

        is UnknownKind -> {
            link?.images?.findDefault()?.url.orEmpty()
        }

        is SeriesKind -> {
            channel?.images?.findDefault()?.url.orEmpty()
        }

        else -> ""
    }

private fun CollectionItem.resolveTitle(): String =
    when (componentType) {
        is StandaloneKind -> video?.name ?: title
        else -> title
    }

private fun CollectionItem.resolveSubtitle(): String =
    when (componentType) {
        is MovieKind -> {
            channel2?.subtitle
        }

        is StandaloneKind -> {
            video?.subtitle
        }

        is UnknownKind -> {
            link?.subtitle
        }

        is SeriesKind -> {
            channel?.subtitle
        }

        else -> ""
    }.orEmpty()

private fun CollectionItem.resolveEpisodeNumbers(): Pair<Int, Int>? =
    when (componentType) {
        is StandaloneKind -> {
            // Only a standalone item with a season number yields a pair. A missing episode number
            // becomes 1, so season 3 with no episode gives (3, 1).
            video?.seasonNumber?.toInt()?.let { season ->
                season to (video?.episodeNumber ?: 1)
            }
        }

        else -> null
    }

private fun CollectionItem.resolveShowTitle(): String =
    when (componentType) {
        is StandaloneKind -> video?.channel2?.name ?: name
        else -> shortTitle ?: name
    }

private fun CollectionItem.resolveRoutePath(): String =
    when (componentType) {
        MovieKind -> channel2?.routePath
        // An item id wins over the video's route, so id 42 gives /video/42. Without an id, the
        // route's path is used only when the route is a Route.Content; otherwise the result is
        // empty.
        StandaloneKind -> id?.let { "/video/$it" } ?: (video?.route as? Route.Content)?.path
        else -> ""
    }.orEmpty()
