/*
 * Binds a ComponentDetailsView from the renderer's first item after mapping it through
 * getCardModelMapper.
 */
package com.veltavo.plus.ui.components.factories.tabbed.componentdetails

import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.mappers.getCardModelMapper
import com.veltavo.plus.ui.components.views.tabbed.componentdetails.ComponentDetailsView

/** Renders the details of the first item of the component. */
class ComponentDetailsBinder(
    component: ComponentDetailsView
) : ComponentBinder(component) {

    val view = component

    override fun bind(componentRenderer: ComponentRenderer) {
        // An empty item list, or a null mapper result, leaves the view untouched; any items after
        // the first are ignored.
        componentRenderer.items.firstOrNull()?.let { video ->
            getCardModelMapper(video)?.let(view::bind)
        }
    }
}
