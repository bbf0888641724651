/*
 * Renders the primary tab as paginated content wrapped around a PrimaryContentView, then hands
 * each rendered content back to the owning TabbedContentFactory as its binder. Item selections
 * from the view go through tabListener to whichever binder the factory holds at that moment, along
 * with this renderer. So render must run before any selection reaches the listener.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.RenderedComponent
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.primary.PrimaryContentView
import com.veltavo.plus.utils.ParameterizedLazy

class PrimaryTabRenderer(private val tabbedContentFactory: TabbedContentFactory) :
    ComponentRenderer(tabbedContentFactory) {

    /**
     * Uses the three-argument onItemSelected so the binder also learns which renderer raised the
     * selection, while the factory's own video listener passes only the model and index.
     */
    private val tabListener = object : ItemSelectionListener<ListVideoModel> {
        override fun onItemSelected(itemModel: ListVideoModel, index: Int) {
            with(tabbedContentFactory) {
                tabbedContentBinder.onItemSelected(itemModel, index, asRenderer())
            }
        }
    }

    override fun render(arguments: LunaComponent.Arguments): RenderedComponent = with(arguments) {
        PaginatedTabbedContent(
            component = PrimaryContentView(
                context = context,
                onClick = tabListener,
                viewModelStoreOwner = viewModelStoreOwner, arguments = arguments,
            ),
            clickListener = renderCallback,
            infinitePagination = ParameterizedLazy { args: LunaComponent.Arguments ->
                ComponentPaginationController(args)
            }.get(arguments),
            viewModelStoreOwner = viewModelStoreOwner,
        ).also { tabbedContentFactory.tabbedContentBinder = it }
    }

    override fun accepts(componentRenderer: ComponentRenderer): Boolean = false

    fun asRenderer(): ComponentRenderer = this
}
