package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.luna.templateengine.animation.SlideItemAnimator

/**
 * Renders a [LunaComponent] on the page: it creates the view holder of the component's view and
 * reads the component's template, id and items. A component builds one renderer per view it shows.
 */
abstract class ComponentRenderer(val component: LunaComponent) {
    val templateId: String get() = component.templateId

    val componentId: String get() = component.componentId

    val items: List<CollectionItem> get() = component.componentItems

    val pagination: Pagination get() = component.pagination

    /** The renderer's row on its page; set when the page's list binds it. */
    var position: Int = 0

    /** How the renderer's row slides or fades in and out; null for the list's default. */
    open val imageUrl: SlideItemAnimator.AnimationPair? = null

    abstract fun createViewHolder(arguments: LunaComponent.Arguments): ComponentViewHolder

    val title: String get() = component.title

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

    /** Told when a renderer has shown its data, and when one of its items is chosen. */
    interface RenderCallback {
        fun onComponentRendered(component: ComponentRenderer, data: Any, id: Int?, animate: Boolean)

        fun onRenderItem(component: ComponentRenderer, item: Any) {}
    }

    /** Told about the views of a component (such as sticky headers). */
    interface ViewCallback

    /** Told when a component has nothing to show. */
    interface EmptyCallback

    /** Told when a component (such as its refresh control) is clicked. */
    interface ClickCallback {
        fun onClick(component: ComponentRenderer)
    }
}
