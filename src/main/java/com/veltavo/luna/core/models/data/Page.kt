package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SRoute

/** Name and url of the collection that makes up a page; [path] is the collection's content path and [contents] its comma-separated content params, when the backend names them. */
data class CollectionMetadata(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    val path: String? = null,
    val contents: String? = null,
)

/** The page's own fields, as the backend names the page. */
data class PageFields(val id: String = "", val title: String = "", val alias: String = "")

/** A component of a page; [sections] is the collection it shows. */
data class PageComponent(val sections: Collection2? = null)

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
    /** The page's components, each showing the collection of its sections. */
    val components: List<PageComponent> = emptyList(),
    val fields: PageFields? = null,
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
                    item.collection?.let(Collection2::from)?.let { PageComponent(it.copy(title = it.title.ifEmpty { item.title.orEmpty() })) }
                },
                fields = PageFields(target.id.orEmpty(), target.title.orEmpty(), target.alias.orEmpty()),
            )
        }
    }
}
