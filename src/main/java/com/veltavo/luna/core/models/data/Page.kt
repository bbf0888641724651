package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SRoute

/** Name and url of the collection that makes up a page; [path] is the collection's content path and [contents] its comma-separated content params, when the backend names them. */
data class CollectionMetadata(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    /** The collection's kind as the backend names it (such as "schedule"). */
    val type: String? = null,
    /** The filters the collection offers (such as a schedule's days), with the values chosen in them. */
    val filters: List<FilterItem> = emptyList(),
    val path: String? = null,
    val contents: String? = null,
    val label: String? = null,
    val section: String? = null,
    val attributes: CollectionAttributes? = null,
)

/** The page's own fields, as the backend names the page. */
data class PageFields(val id: String = "", val title: String = "", val alias: String = "")

/** A component of a page; [sections] is the collection it shows. */
data class PageComponent(val sections: Collection2? = null)

/** How a collection asks to be laid out: its layout and its variant of it. */
data class CollectionAttributes(val layout: String? = null, val variant: String? = null)

/**
 * A page of the backend: its ids, route and the collection whose components it shows.
 */
data class Page(
    val id: String = "",
    val pageId: String? = null,
    val routeId: String? = null,
    val url: String = "",
    val alias: String = "",
    /** The id of the template the page is shown with (such as a playlist page's). */
    val templateId: String? = null,
    val title: String = "",
    val collectionMetadata: CollectionMetadata? = null,
    val items: List<CollectionItem> = emptyList(),
    /** The page's components, each showing the collection of its sections. */
    val components: List<PageComponent> = emptyList(),
    val fields: PageFields? = null,
    /** The page's branding logos (such as a network's), shown above its tabs. */
    val primaryLogo: Image? = null,
    val secondaryLogo: Image? = null,
) {
    val metadata: CollectionMetadata? get() = collectionMetadata

    /** The collection of the page's first component that has one. */
    val collection: Collection2? get() = components.firstNotNullOfOrNull { it.sections }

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
                templateId = target.templateId,
                // The page's own entries (a tabbed page's tabs): each a link or a collection.
                items = target.items.orEmpty().map { item ->
                    CollectionItem(item.id.orEmpty(), link = item.link?.let(Link::from), collection = item.collection?.let(Collection2::from), title = item.title.orEmpty())
                },
                components = target.items.orEmpty().mapNotNull { item ->
                    item.collection?.let(Collection2::from)?.let { PageComponent(it.copy(title = it.title.ifEmpty { item.title.orEmpty() })) }
                },
                fields = PageFields(target.id.orEmpty(), target.title.orEmpty(), target.alias.orEmpty()),
            )
        }
    }
}
