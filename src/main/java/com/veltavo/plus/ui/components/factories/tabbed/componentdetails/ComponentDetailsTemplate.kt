/*
 * Registers one Luna component for the movie and standalone component types.
 * ComponentDetailsTemplateFactory builds it per template id, and its only renderer turns each view
 * holder request into a ComponentDetailsBinder around a new ComponentDetailsView.
 */
package com.veltavo.plus.ui.components.factories.tabbed.componentdetails

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.ui.components.views.tabbed.componentdetails.ComponentDetailsView

/**
 * Template for the tabbed component details, rendering movie and standalone items
 * through a [ComponentDetailsBinder].
 */
class ComponentDetailsTemplate(
    templateId: String
) : LunaComponent(
    templateId,
    listOf(ComponentType.MovieKind, ComponentType.StandaloneKind)
) {
    /**
     * Returns a single anonymous renderer, so items of both accepted types go through the same
     * binder.
     */
    override fun buildTemplates(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                override fun createViewHolder(arguments: Arguments): ComponentBinder {
                    // Each call constructs a new view and binder, so holders share no state.
                    return ComponentDetailsBinder(ComponentDetailsView(arguments.context))
                }
            }
        )
    }
}
