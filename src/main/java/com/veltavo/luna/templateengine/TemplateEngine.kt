package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Pagination as CollectionPagination
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.NavigationConfig
import com.veltavo.plus.navigation.domain.models.NavigationRequest
import com.veltavo.plus.ui.navigation.factory.BasicNavigationFactory
import com.veltavo.sonicclient.model.SCollection

/**
 * Turns a page of the backend into the components the page shows, using the templates the app
 * registers; it also carries the page-wide settings for loading their collections.
 */
class TemplateEngine {
    /** Sizes of the first page of a collection and of each page after it. */
    data class Pagination(val initialPageSize: Int, val pageSize: Int) {
        /** The query parameter a collection's page size is asked with. */
        companion object { const val PAGE_SIZE = "page[items.size]" }
    }

    /** Which of the page's components are built: all of them, or only those a registered template accepts. */
    enum class ComponentsMode { ALL_COMPONENTS, SELECTED_COMPONENTS }

    /** The registered templates and which components are built. */
    data class Config(val factories: TemplateFactories, val componentsMode: ComponentsMode)

    private var config: Config? = null

    var asyncCollectionsEnabled: Boolean = false
        private set

    var pagination: Pagination? = null
        private set

    /** Readies the components a page loader built for the page that shows them. */
    val componentBuilder = ComponentBuilder()

    class ComponentBuilder {
        /**
         * The components of the page [pageKey] in page order; with [resetView] each shows its own
         * items afresh (its view drops what it showed before).
         */
        fun buildComponents(pageKey: String, components: List<LunaComponent>, resetView: Boolean): List<LunaComponent> =
            components.onEach { if (resetView) it.addItemsIfMatch(it.componentItems, resetView = true) }
    }

    fun configure(config: Config) {
        this.config = config
    }

    /** The registered factory of the page view of [templateId]; null when none is registered. */
    fun pageFactoryFor(templateId: String): PageFactory? =
        config?.factories?.pageFactories.orEmpty().firstOrNull {
            (it as? TemplateViewFactory)?.templateId == templateId || (it as? TemplatePageFactory)?.templateId == templateId
        }

    /** The component template registered under [templateId], else the first that accepts it; null when none does. */
    fun templateFor(templateId: String): PageTemplate? = config?.factories?.componentFactories.orEmpty()
        .let { factories -> factories.firstOrNull { it.id == templateId } ?: factories.firstOrNull { it.accepts(templateId) } }

    /**
     * The components of [page], one per section, each built by the first registered template that
     * accepts the section's template id and filled with the section's collection; sections no
     * template accepts are left out.
     */
    fun createComponents(page: Page, request: PageLoadRequest): List<LunaComponent> {
        return page.components.mapNotNull { it.sections }.mapNotNull { collection ->
            val template = templateFor(collection.templateId) ?: return@mapNotNull null
            template.buildPage(collection.templateId).apply {
                // The component's id names its kind (such as "schedule-content"), as the screens read it.
                componentId = collection.templateId.ifEmpty { collection.id }
                collectionId = collection.id
                title = collection.title
                name = collection.name
                params = collection.params
                // The filters it was loaded under (such as a schedule day's "pf[day]=..."), as key=value pairs.
                componentName = request.queryParameters().entries.joinToString(",") { "${it.key}=${it.value}" }
                pageData = page
                addItemsIfMatch(collection.items, resetView = true)
                // Its filters (such as a show's seasons), with each filter's first option chosen.
                if (collection.filters.isNotEmpty()) setFilters(collection.filters)
                // A collection the backend sends without pages is one page.
                pagination = collection.pagination ?: CollectionPagination()
            }
        }
    }

    /** Collections load after the page is shown, instead of with it. */
    fun setAsyncCollectionsEnabled(enabled: Boolean) {
        asyncCollectionsEnabled = enabled
    }

    /** Null leaves the backend's own page sizes. */
    fun setPagination(pagination: Pagination?) {
        this.pagination = pagination
    }

    /** The app's navigation factories, handed on with the navigation feature's config. */
    var navigationConfig: NavigationConfig? = null

    /**
     * The items of a navigation collection as navigation items: each link item becomes the nav bar
     * item that the factory of its kind builds (such as "search" or "downloads", an app screen),
     * else the "basic" one, which opens the page of its href; items without a link are left out.
     */
    suspend fun mapNavigationItems(collection: SCollection): List<DomainItem> {
        val config = navigationConfig ?: NavigationConfig(listOf(BasicNavigationFactory()))
        return config.createNavBarItems(
            collection.items.orEmpty().mapNotNull { item ->
                val link = item.link ?: return@mapNotNull null
                val title = link.title.orEmpty()
                val kind = link.kind.orEmpty()
                (if (config.factoryFor(kind) != null) kind else "basic") to
                    NavigationRequest(link.id.orEmpty(), link.id.orEmpty(), title, title, title, kind, pageUrl = link.href.orEmpty())
            },
        ).map { it.toDomainItem() }
    }
}
