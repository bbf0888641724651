package com.veltavo.plus.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.data.model.ChannelDataModel

/**
 * Every field defaults to an empty string when absent; only episodeNumbers can be null.
 */
internal object ContentItemModelMapper : (CollectionItem) -> ChannelDataModel {
    override fun invoke(item: CollectionItem): ChannelDataModel =
        ChannelDataModel(
            componentType = item.componentType,
            id = item.id.orEmpty(),
            channelName = item.getShowTitle(),
            channelTitle = item.getTitle(),
            channelSubtitle = item.getSubtitle(),
            thumbnailUrl = item.getThumbnailUrl(),
            posterUrl = item.getPosterUrl(),
            routePath = item.getRoutePath(),
            episodeNumbers = item.getEpisodeNumbers()
        )
}
