/*
 * Builds the set of renderers for a tabbed content component and chooses the set from the template
 * id. The primary set pairs a paginated season selector with the primary tab, the detail set
 * offers sticky and item-list layouts, and any other id gets a single composite detail renderer.
 * Every renderer stores the content it creates in tabbedContentBinder, and the shared label and
 * video listeners forward user selections to that binder. Events therefore reach the most recently
 * rendered content, and a selection that arrives before any render fails on the uninitialized
 * property.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.RenderedComponent
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView
import com.veltavo.plus.ui.components.views.tabbed.content.detail.StickyTabbedContentDetailView
import com.veltavo.plus.ui.components.views.tabbed.content.detail.TabbedContentDetailItemsView
import com.veltavo.plus.ui.components.views.tabbed.content.detail.TabbedContentDetailView
import com.veltavo.plus.ui.components.views.tabbed.content.primary.SeasonSelectorView
import com.veltavo.plus.utils.ParameterizedLazy

open class TabbedContentFactory(
    templateId: String
) : LunaComponent(
    templateId,
    listOf(
        ComponentType.StandaloneKind,
        ComponentType.MovieKind,
        ComponentType.CarouselKind,
        ComponentType.HeroKind,
        ComponentType.SeriesKind
    )
) {

    /**
     * Shared target for all selection events, overwritten by each render call here and in
     * PrimaryTabRenderer, so only the latest rendered content is bound. Reading it before the
     * first render throws UninitializedPropertyAccessException.
     */
    lateinit var tabbedContentBinder: AbstractTabbedContent

    /**
     * Forwards only the position of the chosen label as a filter index; the label model itself is
     * not passed on.
     */
    val detailSelectionListener = object : ItemSelectionListener<LabelsModel> {
        override fun onItemSelected(itemModel: LabelsModel, index: Int) {
            tabbedContentBinder.onFilterSelected(index)
        }
    }
    /**
     * Passes the model and index without a renderer, unlike the listener in PrimaryTabRenderer.
     */
    val videoSelectionListener = object : ItemSelectionListener<ListVideoModel> {
        override fun onItemSelected(itemModel: ListVideoModel, index: Int) {
            tabbedContentBinder.onItemSelected(itemModel, index)
        }
    }

    /**
     * Two alternative detail layouts, sticky and item-list, built the same way apart from the view
     * class. Neither wraps a pagination controller, unlike the primary set.
     */
    private fun detailRenderers(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                override fun render(arguments: LunaComponent.Arguments): RenderedComponent = with(arguments) {
                    SeasonTabbedContent(
                        component = StickyTabbedContentDetailView(
                            context = context,
                            labelsListener = detailSelectionListener,
                            itemsListener = videoSelectionListener,
                            viewModelStoreOwner = viewModelStoreOwner,
                            lifecycleOwner = lifecycleOwner,
                            arguments = this
                        ),
                        clickListener = renderCallback,
                        viewModelStoreOwner = viewModelStoreOwner,
                    ).also {
                        // Rebinds the shared listeners to this new content; without it, selections
                        // would go to the previously rendered content.
                        tabbedContentBinder = it
                    }
                }

                override fun accepts(componentRenderer: ComponentRenderer): Boolean = false
            },
            object : ComponentRenderer(this) {
                override fun render(arguments: LunaComponent.Arguments): RenderedComponent = with(arguments) {
                    SeasonTabbedContent(
                        component = TabbedContentDetailItemsView(
                            context = context,
                            labelsListener = detailSelectionListener,
                            itemsListener = videoSelectionListener,
                            viewModelStoreOwner = viewModelStoreOwner,
                            lifecycleOwner = lifecycleOwner,
                            arguments = this
                        ),
                        clickListener = renderCallback,
                        viewModelStoreOwner = viewModelStoreOwner,
                    ).also {
                        tabbedContentBinder = it
                    }
                }

                override fun accepts(componentRenderer: ComponentRenderer): Boolean = false
            }
        )
    }

    /**
     * Puts the paginated season selector first, then the full-width primary tab. The selector
     * takes adapterUpdateListener from the arguments as its page scroll controller and
     * detailSelectionListener for filter clicks, so a season click ends up as
     * onFilterSelected(index) on the current binder.
     */
    private fun primaryRenderers(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                override fun render(arguments: LunaComponent.Arguments): RenderedComponent = with(arguments) {
                    PaginatedTabbedContent(
                        component = SeasonSelectorView(
                            context = context,
                            onFilterClickListener = detailSelectionListener,
                            pageScrollController = adapterUpdateListener,
                            lifecycleOwner = lifecycleOwner,
                            arguments = this
                        ),
                        clickListener = renderCallback,
                        infinitePagination = ParameterizedLazy { args: LunaComponent.Arguments ->
                            ComponentPaginationController(args)
                        }.get(this),
                        viewModelStoreOwner = viewModelStoreOwner,
                    ).also {
                        tabbedContentBinder = it
                    }
                }

                override fun accepts(componentRenderer: ComponentRenderer): Boolean = false

                // Sets the selector text for the bound position; any view that is not a
                // SeasonSelectorView is left unchanged because the safe cast yields null.
                override fun bindView(view: View, index: Int) {
                    (view as? SeasonSelectorView)?.setSelectorText(index)
                }
            }.apply {
                // Marks only the season selector renderer as selectable among the renderers built
                // here.
                isSelectable = true
            },
            PrimaryTabRenderer(tabbedContentFactory = this).apply {
                fullWidth = true
            }
        )
    }

    /**
     * Fallback set with one renderer whose view comes from createDetailView, so it is wired to the
     * same shared listeners as the other detail renderers.
     */
    private fun compositeDetailRenderers(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                override fun render(arguments: LunaComponent.Arguments): RenderedComponent = with(arguments) {
                    SeasonTabbedContent(
                        component = createDetailView(
                            context = context,
                            lifecycleOwner = lifecycleOwner,
                            viewModelStoreOwner = viewModelStoreOwner,
                            args = arguments
                        ),
                        clickListener = renderCallback,
                        viewModelStoreOwner = viewModelStoreOwner,
                    ).also {
                        tabbedContentBinder = it
                    }
                }

                override fun accepts(componentRenderer: ComponentRenderer): Boolean = false
            }
        )
    }

    /**
     * Builds the plain TabbedContentDetailView wired to both shared listeners and returns it
     * widened to TabbedContentView<*>.
     */
    fun createDetailView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        args: LunaComponent.Arguments
    ): TabbedContentView<*> {
        return TabbedContentDetailView(
            context = context,
            labelsListener = detailSelectionListener,
            itemsListener = videoSelectionListener,
            viewModelStoreOwner = viewModelStoreOwner,
            lifecycleOwner = lifecycleOwner,
            arguments = args
        )
    }

    /**
     * The match ignores case, so a template id of PRIMARY or Primary selects primaryRenderers. An
     * id that matches no label makes fromLabel return null, which falls to the else branch; for
     * example, "composite" yields compositeDetailRenderers.
     */
    override fun buildTemplates(): List<ComponentRenderer> {
        return when (TabContentType.fromLabel(templateId)) {
            TabContentType.PRIMARY -> primaryRenderers()
            TabContentType.DETAIL -> detailRenderers()
            else -> compositeDetailRenderers()
        }
    }
}
