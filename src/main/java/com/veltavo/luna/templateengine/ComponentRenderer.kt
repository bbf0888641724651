package com.veltavo.luna.templateengine

import android.view.View
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateObserver
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionMetadata
import com.veltavo.luna.core.models.data.FilterItem
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.luna.templateengine.animation.SlideItemAnimator

/**
 * Renders a [LunaComponent] on the page: it creates the view holder of the component's view and
 * reads the component's template, id and items. A component builds one renderer per view it shows.
 */
abstract class ComponentRenderer(
    val component: LunaComponent,
    val options: Options = Options(),
) : StateObserver {
    val templateId: String get() = component.templateId

    val componentId: String get() = component.componentId

    val items: List<CollectionItem> get() = component.componentItems

    val pagination: Pagination get() = component.pagination

    /** The renderer's row on its page; set when the page's list binds it. */
    var position: Int = 0

    /** How the renderer's row slides or fades in and out; null for the list's default. */
    open val imageUrl: SlideItemAnimator.AnimationPair? = options.animationPair

    /** The holder of the component's view; by default the one [createRenderer] gives. */
    open fun createViewHolder(arguments: LunaComponent.Arguments): ComponentViewHolder = createRenderer(arguments)

    /** The holder of the component's view, as the app's templates build it; by default the one [render] gives. */
    open fun createRenderer(arguments: LunaComponent.Arguments): ComponentViewHolder = render(arguments)

    /** A reusable renderer keeps its view when the page brings a new renderer for its row (the player). */
    var reusable: Boolean = false

    /** What the component's page was opened with, e.g. [com.veltavo.luna.core.models.templateengine.TemplateItem.Filter]. */
    val itemsForFilter: com.veltavo.luna.core.models.templateengine.TemplateItem? get() = component.templateData

    /** A row set by its template to stay at the top of the page (the playlist's player). */
    private var stickyRow: Boolean = false
    val isStickyRow: Boolean get() = stickyRow

    fun setSticky(sticky: Boolean) {
        stickyRow = sticky
    }

    /** Renderers that build their view through [render] override it instead of [createViewHolder]. */
    open fun render(arguments: LunaComponent.Arguments): RenderedComponent =
        throw IllegalStateException("renderer of $templateId builds no view")

    /** Whether [componentRenderer] can stand in for this renderer. */
    open fun matchesRenderer(componentRenderer: ComponentRenderer): Boolean = componentRenderer.templateId == templateId

    open fun accepts(componentRenderer: ComponentRenderer): Boolean = matchesRenderer(componentRenderer)

    /** Whether [componentRenderer] should be drawn in place of this renderer's current view. */
    open fun shouldRender(componentRenderer: ComponentRenderer): Boolean = componentRenderer !== this

    /** The key the page's list tells this renderer's row by. */
    open fun computeKey(): Int = templateId.hashCode() + this::class.hashCode()

    /** Whether [componentRenderer]'s items are of a type this renderer's component shows. */
    fun isSupported(componentRenderer: ComponentRenderer): Boolean =
        componentRenderer.items.all { component.supportedComponentTypes.contains(it.componentType) }

    /** Called as the page's list binds the renderer's [view] at [position], before its holder binds. */
    open fun onBindView(view: View, position: Int) = bindView(view, position)

    open fun bindView(view: View, index: Int) {}

    /** A renderer the user can pick among its component's renderers. */
    var isSelectable: Boolean = false

    /** A renderer whose row spans the page's full width. */
    var fullWidth: Boolean = false

    var headerEnabled: Boolean = false
        private set

    fun setHeaderEnabled(enabled: Boolean) {
        headerEnabled = enabled
    }

    val title: String get() = component.title

    val collectionId: String get() = component.collectionId

    val filters: List<FilterItem> get() = component.filters

    /** The id of the option chosen in each of [filters], by filter position. */
    val selectedFilterIds: MutableList<String> get() = component.filterIds

    fun optionsAt(position: Int): List<FilterOption> = component.getItemsAt(position)

    fun optionsFor(filterId: String): List<FilterOption> = component.getItemsForFilter(filterId)

    /** The page the component is shown on. */
    fun getPrimaryPage(): Page? = component.pageData

    /** For analytics: the container the component's items sit in, and its own name. */
    val locationContainer: String? get() = component.title.ifEmpty { component.name }.ifEmpty { null }

    val locationName: String? get() = component.componentName

    class Options(val animationPair: SlideItemAnimator.AnimationPair? = null)

    val name: String get() = component.name

    val params: Map<String, String>? get() = component.params

    val description: String get() = component.description

    /** The name of what holds the component (its page), as analytics report the location. */
    val previousContainerName: String? get() = component.pageData?.title

    /** Whether the page rebuilds this renderer's view on each refresh instead of keeping it. */
    var isRefreshRequired: Boolean = false
        private set

    fun setRequiresRefresh(required: Boolean) {
        isRefreshRequired = required
    }

    val id: String get() = componentId

    /** The component's template id, as grid styles and analytics name the component's kind. */
    val componentType: String get() = templateId

    val metadata: CollectionMetadata? get() = component.metadata

    /** The page that shows the component. */
    val page: Page? get() = component.pageData

    /** Where the component stands, as analytics report it: its page. */
    val location: String? get() = previousContainerName

    /** Where the renderer's list was scrolled to (its ListBinder stores it), restored when its view is bound again: 1, a new renderer's, is its start (AbstractContentGridView.scrollRecyclerView). */
    val scrollTarget: ScrollTarget = ScrollTarget()

    class ScrollTarget(var position: Int = 1)

    /** Rows of the same view type can share their views. */
    open fun getViewType(): Int = templateId.hashCode()

    /** Whether the renderer's row shows on its page: not when its component is hidden. */
    open fun isVisible(componentRenderer: ComponentRenderer): Boolean = !componentRenderer.component.isHidden()

    /** Told each state the component moves into, once the renderer observes it. */
    override fun onStateChanged(state: LunaState) {}

    // How a grid lays its items out: in a fixed number of columns, and in titled groups.
    var hasFixedColumns: Boolean = false
        private set
    var columnCount: Int = 0
        private set
    var isGrouped: Boolean = false
        private set
    var groupTitleProvider: ((CollectionItem) -> String?)? = null
        private set

    fun setFixedColumns(fixed: Boolean) {
        hasFixedColumns = fixed
    }

    /** Only a grid with fixed columns takes a column count. */
    fun supportsColumns(): Boolean = hasFixedColumns

    fun setColumnCount(count: Int) {
        columnCount = count
    }

    fun setGrouped(grouped: Boolean) {
        isGrouped = grouped
    }

    fun setGroupTitleProvider(provider: ((CollectionItem) -> String?)?) {
        groupTitleProvider = provider
    }

    /** Told when a renderer has shown its data, and when one of its items is chosen. */
    interface RenderCallback {
        fun onComponentRendered(component: ComponentRenderer, data: Any, id: Int?, animate: Boolean)

        /** One of the component's items (such as a card) was chosen: it reaches the page as the component's data. */
        fun onRenderItem(component: ComponentRenderer, item: Any) = onComponentRendered(component, item, null, false)

        /** The component now shows [newDataSize] items from [position], e.g. after a tab switch. */
        fun onRendered(componentRenderer: ComponentRenderer, position: Int, newDataSize: Int, isSwitchingTabs: Boolean) =
            onComponentRendered(componentRenderer, newDataSize, position, isSwitchingTabs)

        /** The item at [rowIndex] of the component was clicked. */
        fun onItemClicked(componentRenderer: ComponentRenderer, rowIndex: Int) {
            componentRenderer.items.getOrNull(rowIndex)?.let { onRenderItem(componentRenderer, it) }
        }

        fun selectItem(componentRenderer: ComponentRenderer, item: CollectionItem) = onRenderItem(componentRenderer, item)

        /** The option at [filterIndex] (by its [filterKey]) was chosen in the component's filter. */
        fun selectItem(componentRenderer: ComponentRenderer, filterKey: Any, filterIndex: Int) =
            onComponentRendered(componentRenderer, filterKey, filterIndex, false)

        /** One of the renderer's items was clicked. */
        fun onComponentClicked(component: ComponentRenderer, item: CollectionItem) = onRenderItem(component, item)
    }

    /** Told about the views of a component (such as sticky headers). */
    interface ViewCallback

    /** Told when a component has nothing to show. */
    interface EmptyCallback

    /** Told when the selected tab of a component is selected again. */
    fun interface TabReselectedListener {
        fun onTabReselected()
    }

    /** Told when a component (such as its refresh control) is clicked. */
    interface ClickCallback {
        fun onClick(component: ComponentRenderer)
    }

    /** Whether a new renderer for this renderer's row takes its place; false keeps this one's view and state. */
    open fun shouldReplace(componentRenderer: ComponentRenderer): Boolean = !reusable
}
