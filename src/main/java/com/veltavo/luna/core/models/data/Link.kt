package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SLink

/**
 * A link item: a page route inside the app or an external url.
 */
data class Link(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    val alias: String = "",
    val url: String? = null,
    val routes: List<Route> = emptyList(),
    /** The backend's kind of link ("Internal Link" or "External Link"). */
    val type: String? = null,
    /** The link's images (such as a network's logo). */
    val images: List<Image> = emptyList(),
    val description: String = "",
) {
    /** Url of the first valid route, or null. */
    val routeUrl: String? get() = routes.filterIsInstance<Route.Valid>().firstOrNull()?.url

    /** The link's alias, under the name the link use cases read it by. */
    val aliasName: String get() = alias

    /** The line under the link's title on a card: its description. */
    val subtitle: String get() = description

    /** The link's attributes: its path inside the app (without the leading "/"), when it has one. */
    val attributes: Map<String, Any?> get() = routeUrl?.let { mapOf("path" to it.removePrefix("/")) } ?: emptyMap()

    companion object {
        /** The link's href is its url; an href inside the app (a path) is also its route. */
        fun from(link: SLink): Link = Link(
            id = link.id.orEmpty(),
            name = link.title.orEmpty(),
            title = link.title.orEmpty(),
            alias = link.alias.orEmpty(),
            url = link.href,
            routes = listOfNotNull(link.href?.takeIf { it.startsWith("/") }?.let(Route::from)),
            type = link.kind,
        )
    }
}
