/*
 * Base binder for tabbed content. A subclass's bind calls selectFilter, which stores the renderer
 * and the chosen filter's position, then sends the title, filter labels, item models and selected
 * option to the TabbedContentView. Later item and filter taps read that stored state and forward
 * to the click listener, and item taps also report to the analytics view model. Before
 * selectFilter runs, taps only log.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.veltavo.luna.core.models.data.FilterKey
import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.mappers.toListVideoModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class AbstractTabbedContent(
    component: TabbedContentView<*>,
    val clickListener: ComponentRenderer.RenderCallback,
    viewModelStoreOwner: ViewModelStoreOwner
) : ComponentBinder(component) {

    protected val view = component

    /**
     * None until selectFilter runs; onItemSelected and onFilterSelected only log while it is None.
     */
    protected var rendererResult: Option<ComponentRenderer> = None
    /**
     * Position of the selected filter in the renderer's filters, or -1 when no id matched; the
     * label and selected-option helpers then return an empty list and -1.
     */
    private var selectedFilterIndex: Int = -1

    // The view model is resolved through Koin from the owning activity or fragment.
    private val viewModelLazy: Lazy<AnalyticsTrackingViewModel> = when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Both fields are set before the model is built, because getFilterItems, getItemModels and
     * findFilterIndex read them rather than taking parameters; e.g. filters [genre, seasonNumber]
     * with id seasonNumber give index 1.
     */
    internal open fun selectFilter(componentRenderer: ComponentRenderer, filterId: String) {
        rendererResult = Some(componentRenderer)
        selectedFilterIndex = componentRenderer.filters.indexOfFirst { it.id == filterId }
        view.updateContent(
            TabbedContentView.TabbedContentModel(
                componentRenderer.title,
                getFilterItems(),
                getItemModels(),
                findFilterIndex(filterId)
            )
        )
    }

    protected fun getFilterItems(): List<LabelsModel> {
        return if (selectedFilterIndex != -1) {
            // Each option of the selected filter becomes a label whose index is its position, e.g.
            // three options give labels 0, 1 and 2.
            rendererResult.fold(
                { emptyList() },
                { componentRenderer ->
                    componentRenderer.filters[selectedFilterIndex].options.mapIndexed { index, option -> LabelsModel(index, option.name, option.image) }
                }
            )
        } else {
            emptyList()
        }
    }

    protected fun getItemModels(): List<ListVideoModel> {
        // Items for which toListVideoModel returns null are dropped, but the index passed is still
        // each item's position in the renderer's list.
        return rendererResult.fold(
            { emptyList() },
            { componentRenderer ->
                componentRenderer.items.mapIndexedNotNull { index, video -> video.toListVideoModel(componentRenderer, index) }
            }
        )
    }

    fun getViewModel(): AnalyticsTrackingViewModel = viewModelLazy.value

    fun onItemSelected(model: ListVideoModel, position: Int, renderer: ComponentRenderer? = null) {
        rendererResult.fold(
            { Timber.d("Component renderer not initialized") },
            {
                // An explicit renderer overrides the stored one; if no item there has the model's
                // id, the method returns without clicking or tracking.
                val compRenderer = renderer ?: it
                val item = compRenderer.items.find { t -> t.id == model.id } ?: return

                clickListener.selectItem(compRenderer, item)

                getViewModel().collectionItemClickEvent(
                    item = item,
                    index = position,
                    element = PayloadElementType.PLAY,
                    targetText = model.description
                )
            }
        )
    }

    internal fun onFilterSelected(filterIndex: Int) {
        rendererResult.fold(
            { Timber.d("Component renderer not initialized") },
            {
                // filterIndex is the option's position in the selected filter; its id is stored in
                // selectedFilterIds so findFilterIndex can later locate it.
                val filter = it.optionsAt(selectedFilterIndex)[filterIndex]
                it.selectedFilterIds[selectedFilterIndex] = filter.id

                // The key joins the collection id and the option value with a comma, e.g.
                // collection abc and value 2 give abc,2.
                clickListener.selectItem(it, FilterKey(it.collectionId + "," + filter.value), filterIndex)
            }
        )
    }

    /** Position of the selected option of the given filter, or -1 when no filter is selected. */
    private fun findFilterIndex(id: String): Int {
        return if (selectedFilterIndex != -1) {
            rendererResult.fold(
                { 0 },
                { componentRenderer ->
                    componentRenderer.optionsFor(id)
                        .indexOfFirst { it.id == componentRenderer.selectedFilterIds[selectedFilterIndex] }
                }
            )
        } else {
            -1
        }
    }
}
