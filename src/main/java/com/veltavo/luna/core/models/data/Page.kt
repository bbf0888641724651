package com.veltavo.luna.core.models.data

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
)
