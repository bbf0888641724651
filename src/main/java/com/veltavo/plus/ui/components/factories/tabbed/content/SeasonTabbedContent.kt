/*
 * Non-paginated tabbed binder: each bind shows the renderer's items under its seasonNumber filter
 * labels.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView

class SeasonTabbedContent(
    component: TabbedContentView<*>,
    clickListener: ComponentRenderer.RenderCallback,
    viewModelStoreOwner: ViewModelStoreOwner
) : AbstractTabbedContent(component, clickListener, viewModelStoreOwner) {
    override fun bind(componentRenderer: ComponentRenderer) {
        // If the renderer has no seasonNumber filter, no labels are shown and the selected
        // position is -1.
        selectFilter(componentRenderer, "seasonNumber")
    }
}
