package com.veltavo.luna.core.models.templateengine

import java.net.URLDecoder

/**
 * A request to open a page: the url to load, where the navigation started and what the page's
 * template gets.
 */
data class PageLoadRequest(
    /** Url the navigation started from; null for a first page, whose own url is its entry. */
    val initialEntry: String? = null,
    val url: String = "",
    val templateItem: TemplateItem? = null,
    val hookType: TemplateHookType = TemplateHookType.URL,
    val templateItems: List<TemplateItem> = emptyList(),
    val relativeRoutes: List<String> = emptyList(),
    val subbrand: String? = null,
    val type: PageRequestType = PageRequestType.ID,
    val segments: List<String> = emptyList(),
    val refreshOnAuthChange: Boolean = false,
) : java.io.Serializable, com.veltavo.luna.analytics.AnalyticsEventData {
    var forceRefresh: Boolean = false

    /** Whether the tab's collection item is a leaf (it has no sub pages). */
    var withLeafDomainItem: Boolean = false
        private set

    /** The root page of a nav bar tab: the page of its [collection] (a page url), with the tab's [navItem]. */
    constructor(collection: String, navItem: TemplateItem.NavItem?, withLeafDomainItem: Boolean = false) :
        this(url = collection, templateItem = navItem) {
        this.withLeafDomainItem = withLeafDomainItem
    }

    fun initialEntry(): String = initialEntry ?: url

    /** The page's name, as screens log and title it: its url. */
    val name: String get() = url

    /** The url's path, without its query. */
    val path: String get() = url.substringBefore('?')

    /** A reload asked past the caches (a refresh), not a first load. */
    val isRefresh: Boolean get() = forceRefresh

    /** The page's own id: the last segment of its path (such as the show of "/show/some-show"). */
    val pageId: String get() = path.trimEnd('/').substringAfterLast('/')

    /** The templates the page's components get. */
    val items: List<TemplateItem> get() = templateItems

    fun templateItem(): TemplateItem? = templateItem

    fun relativeRoutes(): List<String> = relativeRoutes

    /** The url's query parameters; a url without a query gives an empty map. */
    fun queryParameters(): Map<String, Any?> = url.substringAfter('?', "")
        .split('&')
        .filter { it.isNotEmpty() }
        .associate { pair ->
            URLDecoder.decode(pair.substringBefore('='), "UTF-8") to
                URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }

    companion object {
        /** Namespaces of the first kind (pages that play right away); set by the navigation feature. */
        var firstRegex: Regex? = null

        /** Namespaces of the second kind (player pages); set by the navigation feature. */
        var secondRegex: Regex? = null

        fun primaryPattern(): Regex? = firstRegex

        fun playerPagePattern(): Regex? = secondRegex
    }
}
