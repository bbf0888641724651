package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SRoute

/** Name and url of the collection that makes up a page. */
data class CollectionMetadata(val id: String = "", val name: String = "", val url: String = "")

/**
 * A page of the backend: its ids, route and the collection whose components it shows.
 */
data class Page(
    val id: String = "",
    val pageId: String? = null,
    val routeId: String? = null,
    val url: String = "",
    val alias: String = "",
    val title: String = "",
    val collectionMetadata: CollectionMetadata? = null,
    val items: List<CollectionItem> = emptyList(),
    /** The page's sections, each a collection a component shows. */
    val components: List<Collection2> = emptyList(),
    /** The id of the template the page is shown with (such as a playlist page's). */
    val templateId: String? = null,
) {
    companion object {
        /** The page a route leads to, with its sections' collections; null for a route without a page. */
        fun from(route: SRoute): Page? {
            val target = route.target ?: return null
            return Page(
                id = target.id.orEmpty(),
                pageId = target.id,
                routeId = route.id,
                url = route.url.orEmpty(),
                alias = target.alias.orEmpty(),
                title = target.title.orEmpty(),
                components = target.items.orEmpty().mapNotNull { item ->
                    item.collection?.let(Collection2::from)?.let { it.copy(title = it.title.ifEmpty { item.title.orEmpty() }) }
                },
            )
        }
    }
}
