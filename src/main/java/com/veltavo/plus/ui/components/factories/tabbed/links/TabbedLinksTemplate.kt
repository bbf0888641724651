/*
 * Declares a Luna component for the link kind of unknown component types. Its one renderer builds
 * a LinksComponentView from the renderer's arguments and location container, and wraps it in a
 * NetworkComponentViewHolder that gets the render callback from the same arguments.
 */
package com.veltavo.plus.ui.components.factories.tabbed.links

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.ui.components.views.tabbed.links.LinksComponentView
import com.veltavo.plus.ui.components.views.tabbed.links.NetworkComponentViewHolder

internal class TabbedLinksTemplate(templateId: String) : LunaComponent(
    templateId = templateId,
    supportedComponentTypes = listOf(
        ComponentType.UnknownKind.Link
    )
) {
    override fun buildTemplates(): List<ComponentRenderer> {
        return listOf(object : ComponentRenderer(this) {
            override fun matchesRenderer(componentRenderer: ComponentRenderer): Boolean {
                // Matching is left entirely to isSupported, with no extra checks of its own.
                return isSupported(componentRenderer)
            }

            override fun createViewHolder(arguments: Arguments): ComponentViewHolder {
                val linksComponentView = LinksComponentView(
                    arguments.context,
                    null,
                    0,
                    arguments,
                    locationContainer
                )
                return NetworkComponentViewHolder(linksComponentView, arguments.rendererCallback)
            }
        })
    }
}
