package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SCollectionItem

/**
 * A collection of the backend (a rail or a grid) with its items; a nested collection is embedded
 * in the item that holds it.
 */
data class Collection2(
    val id: String,
    val alias: String = "",
    val name: String = "",
    val title: String = "",
    val items: List<CollectionItem> = emptyList(),
    val pagination: Pagination? = null,
    val filters: List<FilterItem> = emptyList(),
    val metadata: CollectionMetadata? = null,
    val isEmbedded: Boolean = false,
    /** The template the collection's component is built with; empty when the backend names none. */
    val templateId: String = "",
    /** The items whose nested collections make up the collection's sections. */
    val sections: List<CollectionItem> = items,
    val description: String = "",
    /** The component's settings the backend sends (such as "allowRemoval"). */
    val params: Map<String, String>? = null,
) {
    /** The first filter of the collection (such as its seasons). */
    val filter: FilterItem? get() = filters.firstOrNull()

    /** The collection embedded in the first of its items that embeds one. */
    val nestedCollection: Collection2? get() = items.firstNotNullOfOrNull { it.collection }

    companion object {
        /** Null for a collection without id; items the backend sent empty are dropped. */
        fun from(collection: SCollection): Collection2? {
            val id = collection.id ?: return null
            val filters = collection.filters.orEmpty().map { filter ->
                FilterItem(
                    id = filter.id.orEmpty(),
                    title = filter.title.orEmpty(),
                    options = filter.options.orEmpty().map { FilterOption(it.id.orEmpty(), it.title.orEmpty(), it.value.orEmpty()) },
                    values = filter.values.orEmpty(),
                )
            }
            return Collection2(
                id = id,
                alias = collection.alias.orEmpty(),
                name = collection.name.orEmpty(),
                title = collection.title.orEmpty(),
                items = collection.items.orEmpty().mapNotNull { it.toCollectionItem(id) },
                pagination = collection.meta?.run { Pagination(itemsCurrentPage, itemsTotalPages, itemsPageSize) },
                templateId = collection.templateId.orEmpty(),
                filters = filters,
                params = collection.params,
                metadata = if (collection.kind == null && filters.isEmpty()) null else
                    CollectionMetadata(id = id, name = collection.name.orEmpty(), type = collection.kind, filters = filters),
            )
        }

        private fun SCollectionItem.toCollectionItem(collectionId: String): CollectionItem? {
            val itemId = id ?: return null
            val video = video?.let(Video::from)
            val show = show?.let(Show::from)
            val channel = channel?.let(Channel::from)
            val link = link?.let(Link::from)
            val embedded = collection?.let(Collection2::from)
            val type = when {
                kind != null -> ComponentType.fromKind(kind)
                video != null -> ComponentType.VideoKind
                show != null -> ComponentType.ShowKind
                channel != null -> ComponentType.ChannelKind
                embedded != null -> ComponentType.CollectionKind
                else -> ComponentType.UnknownKind
            }
            if (video == null && show == null && channel == null && link == null && embedded == null) return null
            return CollectionItem(
                id = itemId,
                type = type,
                link = link,
                channel = channel,
                video = video,
                show = show ?: video?.show,
                name = video?.name ?: show?.name ?: channel?.name ?: link?.name.orEmpty(),
                title = link?.title ?: video?.name ?: show?.name ?: channel?.name.orEmpty(),
                collectionId = collectionId,
                altId = show?.alias ?: video?.alias.orEmpty(),
                collection = embedded,
                channel2 = show?.let { Channel2(it.id, it.name, it.alias, it.images, description = it.description, isFavorite = this.show?.isFavorite == true) },
                params = params,
            )
        }
    }
}

/** The collection model the use cases map Sonic collections to. */
typealias Collection = Collection2
