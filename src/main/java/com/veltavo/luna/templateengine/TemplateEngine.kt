package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.domain.RemoteNavigationItem
import com.veltavo.sonicclient.model.SCollection

/**
 * Turns a page of the backend into the components the page shows, using the templates the app
 * registers; it also carries the page-wide settings for loading their collections.
 */
class TemplateEngine {
    /** Sizes of the first page of a collection and of each page after it. */
    data class Pagination(val initialPageSize: Int, val pageSize: Int)

    /** Which of the page's components are built: all of them, or only those a registered template accepts. */
    enum class ComponentsMode { ALL_COMPONENTS, SELECTED_COMPONENTS }

    var asyncCollectionsEnabled: Boolean = false
        private set

    var pagination: Pagination? = null
        private set

    /** Collections load after the page is shown, instead of with it. */
    fun setAsyncCollectionsEnabled(enabled: Boolean) {
        asyncCollectionsEnabled = enabled
    }

    /** Null leaves the backend's own page sizes. */
    fun setPagination(pagination: Pagination?) {
        this.pagination = pagination
    }

    /**
     * The items of a navigation collection as navigation items: each link item opens the page of
     * its href; items without a link are left out.
     */
    suspend fun mapNavigationItems(collection: SCollection): List<DomainItem> =
        collection.items.orEmpty().mapNotNull { item ->
            val link = item.link ?: return@mapNotNull null
            val title = link.title.orEmpty()
            RemoteNavigationItem(link.id.orEmpty(), title, title, title, link.kind.orEmpty(), link.href.orEmpty())
        }
}
