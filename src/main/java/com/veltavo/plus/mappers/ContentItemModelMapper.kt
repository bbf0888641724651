/*
 * Turns a CollectionItem into a ChannelDataModel through the type-aware getters. The model's title
 * receives the show title, its description the item's own title and its longDescription the
 * subtitle, and a null id becomes an empty string.
 */
package com.veltavo.plus.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.data.model.ChannelDataModel

internal object ContentItemModelMapper : (CollectionItem) -> ChannelDataModel {
    override fun invoke(item: CollectionItem): ChannelDataModel =
        ChannelDataModel(
            type = item.componentType,
            id = item.id.orEmpty(),
            title = item.getShowTitle(),
            description = item.getTitle(),
            longDescription = item.getSubtitle(),
            image = item.getThumbnailUrl(),
            coverArtImage = item.getPosterUrl(),
            url = item.getRoutePath(),
            seasonEpisodeNumber = item.getEpisodeNumbers()
        )
}
