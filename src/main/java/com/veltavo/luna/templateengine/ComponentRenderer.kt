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
    open val imageUrl: SlideItemAnimator.AnimationPair? get() = options.animation

    abstract fun createViewHolder(arguments: LunaComponent.Arguments): ComponentViewHolder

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

    /** How a renderer shows its row: the animation its items come in and go out with. */
    class Options(val animation: SlideItemAnimator.AnimationPair? = null)

    private var options: Options = Options()

    constructor(component: LunaComponent, options: Options) : this(component) {
        this.options = options
    }

    /** Whether a new renderer for this renderer's row takes its place; false keeps this one's view and state. */
    open fun shouldReplace(componentRenderer: ComponentRenderer): Boolean = true
}
