package com.veltavo.luna.core.models.data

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
) {
    /** Url of the first valid route, or null. */
    val routeUrl: String? get() = routes.filterIsInstance<Route.Valid>().firstOrNull()?.url
}
