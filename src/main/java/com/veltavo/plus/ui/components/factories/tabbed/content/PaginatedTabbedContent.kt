/*
 * Tabbed content binder that selects the seasonNumber filter through the base class and also hands
 * each bound renderer to a ComponentPaginationController.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView

class PaginatedTabbedContent(
    component: TabbedContentView<*>,
    clickListener: ComponentRenderer.RenderCallback,
    private val infinitePagination: ComponentPaginationController,
    viewModelStoreOwner: ViewModelStoreOwner
) : AbstractTabbedContent(component, clickListener, viewModelStoreOwner) {
    override fun bind(componentRenderer: ComponentRenderer) {
        selectFilter(componentRenderer, "seasonNumber")
        // Runs after selectFilter, so the stored renderer and view content are already set when
        // the controller receives the renderer.
        infinitePagination.bindRenderer(componentRenderer)
    }
}
