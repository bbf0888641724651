/*
 * Builds a content-grid component whose look comes from a ContentGridStyle resolved from the
 * template id plus the collection's layout and variant attributes. buildTemplates returns a single
 * renderer that sets columns, grouping and group titles, gives the primary rail styles one shared
 * view type, and wraps a rail view chosen by createRailView in a ListBinder. The
 * emptyPageSecondary flag is state shared across these pieces: the page listener built in
 * createRailView sets it, and both isHidden and the renderer's isVisible then report the component
 * as hidden. Renderer state changes reach the binder through the stateEvents live data.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaState
import com.veltavo.luna.core.models.data.CollectionMetadata
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.domain.usecases.LunaItemUpdater
import com.veltavo.plus.presentation.utils.AliasListProvider
import com.veltavo.plus.ui.components.mappers.componentModelMapper
import com.veltavo.plus.ui.components.models.LunaComponentModel
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.contentgrid.AbstractContentGridView
import com.veltavo.plus.ui.components.views.contentgrid.ListBinder
import com.veltavo.plus.ui.components.views.contentgrid.rails.ExtendedVideoRailView
import com.veltavo.plus.ui.components.views.contentgrid.rails.ItemsRailLayoutView
import com.veltavo.plus.ui.components.views.contentgrid.rails.ItemsRailView
import com.veltavo.plus.ui.components.views.contentgrid.rails.MyListRail
import com.veltavo.plus.ui.components.views.contentgrid.rails.PaddedItemsRailView
import com.veltavo.plus.ui.components.views.contentgrid.rails.PosterRailView
import com.veltavo.plus.ui.components.views.contentgrid.rails.SquareRailView
import com.veltavo.plus.utils.ParameterizedLazy

class ContentGridTemplate(
    templateId: String,
    private val context: Context,
    private val navigationFeature: PageNavigationController,
    private val updateItemsUseCase: LunaItemUpdater,
    private val pageHelper: AliasListProvider,
    private val groupTitleProviderFactory: GroupTitleProviderFactory,
) : LunaComponent(
    templateId = templateId,
    supportedComponentTypes = listOf(
        ComponentType.StandaloneKind,
        ComponentType.MovieKind,
        ComponentType.UnknownKind,
        ComponentType.SeriesKind,
        ComponentType.CollectionKind,
    ),
) {
    // Set when a page-secondary grid reports that there is no page to load.
    private var emptyPageSecondary = false

    /**
     * Once the page-secondary flag is true, the component is hidden without consulting the base
     * class, because the check short-circuits.
     */
    override fun isHidden(): Boolean = emptyPageSecondary || super.isHidden()

    /**
     * The list always holds exactly one anonymous renderer, which reads templateId,
     * emptyPageSecondary and the injected helpers from the enclosing template.
     */
    override fun buildTemplates() = listOf(
        object : ComponentRenderer(this) {

            init {
                // Runs configure with shouldUpdateItems false and the template's own context, so
                // columns, grouping and titles are set before any view holder exists and no item
                // update is requested yet.
                configure(false, this@ContentGridTemplate.context)
            }

            // Every LunaState from onStateChanged is stored here, and the same instance is handed
            // to each ListBinder, which is how bound views learn of state changes.
            private val stateEvents = EventLiveData<LunaState>()

            // Only the template id is resolved here, without layout or variant, so the view type
            // depends on the id alone. Every listed primary style returns one fixed value, which
            // lets those rails exchange view holders in a shared pool; all other styles fall back
            // to the base view type.
            override fun getViewType(): Int = when (ContentGridStyle.resolve(templateId)) {
                ContentGridStyle.POSTER_PRIMARY,
                ContentGridStyle.SQUARE_PRIMARY,
                ContentGridStyle.CIRCLE,
                ContentGridStyle.STANDARD_PRIMARY,
                ContentGridStyle.EXTENDED_PRIMARY,
                ContentGridStyle.HUB_RAIL,
                ContentGridStyle.POSTER_PRIMARY_ENLARGED,
                // Same view type for all primary rails
                -> 1234354243
                else -> super.getViewType()
            }

            // Hidden when the page-secondary flag is set, or when hideWhenEmpty is on and there
            // are no items; otherwise the base class decides.
            override fun isVisible(componentRenderer: ComponentRenderer): Boolean {
                return !emptyPageSecondary &&
                    (!component.hideWhenEmpty || this.items.isNotEmpty()) &&
                    super.isVisible(componentRenderer)
            }

            override fun onStateChanged(state: LunaState) {
                stateEvents.value = state
            }

            // Columns come from an integer resource on the style. For example, if that resource
            // resolves to 3, fixed columns are turned on, setColumnCount(3) runs when columns are
            // supported, and with shouldUpdateItems the ItemUpdateModel carries 3 as its last
            // argument. With no resolved style, or a style without a columns resource, fixed
            // columns and grouping are off and no item update is sent. The title provider is null
            // unless the factory returns a formatter for the style.
            private fun configure(shouldUpdateItems: Boolean, context: Context) {
                val style = ContentGridStyle.resolve(templateId, metadata?.attributes?.layout, metadata?.attributes?.variant)
                val columns = style?.columns?.let { context.resources.getInteger(it) }
                setFixedColumns(columns != null)
                setGroupTitleProvider(style?.let(groupTitleProviderFactory::createTitleFormatter))
                setGrouped(style?.grouped ?: false)
                columns?.let {
                    if (supportsColumns()) setColumnCount(it)
                    if (shouldUpdateItems && supportsColumns()) {
                        updateItemsUseCase.updateItems(
                            ItemUpdateModel(
                                id,
                                component.collectionId,
                                false,
                                false,
                                it,
                            ),
                        )
                    }
                }
            }

            override fun createViewHolder(arguments: LunaComponent.Arguments): ComponentBinder {
                // Configuration runs again with the view holder's context, and this time an item
                // update is requested, so the column count sent to the updater matches that
                // context's resources.
                configure(true, arguments.context)
                this@ContentGridTemplate.addObserver(this)
                // The cast throws ClassCastException if the mapper returns anything other than a
                // LunaComponentModel.
                val model = componentModelMapper().invoke(component) as LunaComponentModel
                val contentGridView = createRailView(
                    context = arguments.context,
                    metadata = component.metadata,
                    requestListener = arguments.pageRequestListener,
                    viewPool = arguments.recycledViewsPool,
                    shouldHideTitleForJip = model.shouldHideTitleForJip,
                    viewModelStoreOwner = arguments.viewModelStoreOwner,
                    parentLifecycle = arguments.lifecycleOwner,
                    arguments = arguments,
                )
                // A new ParameterizedLazy is built and read on each call, so each binder gets its
                // own pagination controller. The location is tagged with the renderer position as
                // a string.
                return ListBinder(
                    contentGridView,
                    stateEvents,
                    arguments.context,
                    arguments.itemClickListener,
                    ParameterizedLazy { args: LunaComponent.Arguments -> ComponentPaginationController(args) }
                        .get(arguments),
                    navigationFeature,
                    arguments.lifecycleOwner,
                    LocationData(location, position.toString()),
                    arguments,
                )
            }
        },
    )

    private fun createRailView(
        context: Context,
        metadata: CollectionMetadata?,
        viewPool: RecyclerView.RecycledViewPool?,
        viewModelStoreOwner: ViewModelStoreOwner,
        parentLifecycle: LifecycleOwner,
        shouldHideTitleForJip: Boolean,
        requestListener: PageRequestListener?,
        arguments: LunaComponent.Arguments,
    ): AbstractContentGridView<*> {
        // Resolved with the same three inputs as configure, so the rail view and the column setup
        // agree on the style.
        val style = ContentGridStyle.resolve(
            templateId,
            metadata?.attributes?.layout,
            metadata?.attributes?.variant,
        )
        // Each page request recomputes the flag: it becomes true only for a PAGE_SECONDARY grid
        // given a null request, and a later non-null request clears it again. Both calls are still
        // forwarded to the outer listener when there is one. Only MyListRail receives this
        // wrapper.
        val requestListenerInternal = object : PageRequestListener {
            override fun onPageRequest(request: PageLoadRequest?) {
                emptyPageSecondary = request == null && style == ContentGridStyle.PAGE_SECONDARY
                requestListener?.onPageRequest(request)
            }

            override fun reloadPage() {
                requestListener?.reloadPage()
            }
        }
        // Every primary style, and STANDARD, shares ItemsRailLayoutView with a config that sets
        // nothing but the style.
        return when (style) {
            ContentGridStyle.STANDARD,
            ContentGridStyle.EXTENDED_PRIMARY,
            ContentGridStyle.HUB_RAIL,
            ContentGridStyle.STANDARD_PRIMARY,
            ContentGridStyle.SQUARE_PRIMARY,
            ContentGridStyle.POSTER_PRIMARY,
            ContentGridStyle.POSTER_PRIMARY_ENLARGED,
            ContentGridStyle.CIRCLE,
            -> ItemsRailLayoutView(
                context = context,
                config = RailConfig(
                    style = style,
                ),
                viewPool = viewPool,
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                arguments = arguments,
            )
            // A single column, with side padding only when the model hides its title for JIP.
            ContentGridStyle.DETAIL -> ItemsRailLayoutView(
                context = context,
                config = RailConfig(
                    columns = 1,
                    showType = false,
                    style = style,
                    paddingStartEnd = shouldHideTitleForJip,
                    topScrollPadding = true,
                ),
                viewPool = viewPool,
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                arguments = arguments,
            )
            // The standard and extended secondary styles share one padded single-column rail.
            ContentGridStyle.STANDARD_SECONDARY,
            ContentGridStyle.EXTENDED_SECONDARY,
            -> PaddedItemsRailView(
                context = context,
                config = RailConfig(
                    columns = 1,
                    showType = false,
                    style = style,
                    topScrollPadding = true,
                ),
                viewPool = viewPool,
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                arguments = arguments,
            )
            // checkNotNull throws IllegalStateException if this style carries no columns resource.
            ContentGridStyle.SQUARE_SECONDARY -> SquareRailView(
                context = context,
                config = RailConfig(
                    columns = context.resources.getInteger(checkNotNull(style.columns)),
                    showTitle = true,
                    showType = false,
                    style = style,
                    paddingStartEnd = true,
                ),
                viewPool = viewPool,
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                arguments = arguments,
            )
            // The column count comes from a fixed resource rather than from the style, and no view
            // pool is passed, so this rail does not draw on the shared pool.
            ContentGridStyle.POSTER_SECONDARY -> PosterRailView(
                context = context,
                config = RailConfig(
                    columns = context.resources.getInteger(R.integer.poster_secondary_columns),
                    showTitle = true,
                    showType = false,
                    style = style,
                    paddingStartEnd = true,
                ),
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                arguments = arguments,
            )
            // This rail uses the same poster column count, adds empty-state and not-signed-in
            // layouts, and uses componentId as its linked content route. It is the only rail wired
            // to the listener that drives emptyPageSecondary.
            ContentGridStyle.PAGE_SECONDARY -> MyListRail(
                context = context,
                config = RailConfig(
                    columns = context.resources.getInteger(R.integer.poster_secondary_columns),
                    showTitle = true,
                    showType = false,
                    style = style,
                    paddingStartEnd = false,
                    emptyStateLayout = R.layout.no_items_my_list,
                    topScrollPadding = true,
                    notSignedInLayout = R.layout.not_signed_in,
                    fitEmptyState = true,
                ),
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                pageHelper = pageHelper,
                pageRequestListener = requestListenerInternal,
                linkedContentRoute = componentId,
                arguments = arguments,
            )
            // Uses its own grouped-column resource; this is also the only style for which
            // GroupTitleProviderFactory returns date titles.
            ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE -> ExtendedVideoRailView(
                context = context,
                config = RailConfig(
                    columns = context.resources.getInteger(
                        R.integer.extended_secondary_grouped_columns,
                    ),
                    showType = false,
                    style = style,
                    topScrollPadding = true,
                ),
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = parentLifecycle,
                arguments = arguments,
            )
            else -> {
                // Covers a null style and any style not listed above. The plain rail gets no
                // config and no view pool.
                ItemsRailView(context, viewModelStoreOwner, parentLifecycle, arguments)
            }
        }
    }

    companion object
}
