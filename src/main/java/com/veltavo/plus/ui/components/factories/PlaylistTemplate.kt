/*
 * Builds a playlist component with one renderer that shows the items in a PlaylistVideosView. When
 * a list item is selected, a PlaylistItemBinder sends it back to the template. The template then
 * renders that collection item through its single renderer and records an analytics click for it.
 * The analytics view model comes from the hosting Activity or Fragment, through the
 * ViewModelStoreOwner passed in the render Arguments.
 */
package com.veltavo.plus.ui.components.factories

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.PlaylistVideosView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PlaylistTemplate(templateId: String) : LunaComponent(
    templateId,
    listOf(ComponentType.ListKind, ComponentType.StandaloneKind)
) {

    /**
     * Returns a constant true.
     */
    fun usesCustomLayout(): Boolean {
        return true
    }

    override fun buildTemplates(): List<ComponentRenderer> = listOf(
        object : ComponentRenderer(this) {
            // The view is wrapped in PlaylistWidgetRenderer, which fills it with the renderer's
            // items when bind runs.
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder =
                PlaylistVideosView(
                    arguments.context,
                    arguments.lifecycleOwner,
                    createItemBinder(
                        arguments.renderCallback,
                        arguments.viewModelStoreOwner
                    ),
                    viewModelStoreOwner = arguments.viewModelStoreOwner
                ).run(::PlaylistWidgetRenderer)
        }
    )

    private fun createItemBinder(renderCallback: ComponentRenderer.RenderCallback, owner: ViewModelStoreOwner): ItemSelectionListener<ListVideoModel> {
        return PlaylistItemBinder(owner, this, renderCallback)
    }

    /**
     * The position must be a valid index into componentItems, and that element must be a
     * CollectionItem, or the cast throws. For example, selecting the third item (index 2) renders
     * componentItems[2] through templates[0], the only renderer, and reports index = 2.
     */
    private fun bindItem(renderCallback: ComponentRenderer.RenderCallback, position: Int, viewModel: AnalyticsTrackingViewModel, locationData: LocationData) {
        renderCallback.onRenderItem(
            templates[0],
            componentItems[position]
        )

        // A missing show, video name or location container is reported as an empty string.
        viewModel.triggerClickEvent(
            PayloadElementType.EPISODEDETAILS.value,
            // The series name is only reported for video items.
            parentName = if ((componentItems[position] as CollectionItem).type == ComponentType.VideoKind) {
                (componentItems[position] as CollectionItem).show?.name ?: ""
            } else {
                ""
            },
            targetText = (componentItems[position] as CollectionItem).video?.name ?: "",
            index = position,
            locationContainer = locationData.locationContainer ?: "",
            linkText = "video",
            elementTitle = locationData.name
        )
    }

    /**
     * Listener handed to the playlist view; it forwards each selection to the owning template.
     */
    private class PlaylistItemBinder(
        owner: ViewModelStoreOwner,
        private val template: PlaylistTemplate,
        private val renderCallback: ComponentRenderer.RenderCallback
    ) : ItemSelectionListener<ListVideoModel> {

        /**
         * The when runs while the binder is being constructed, so an owner that is neither a
         * ComponentActivity nor a Fragment makes construction throw. Koin's viewModel delegate is
         * lazy, so the view model itself is only resolved on first use in onItemSelected.
         */
        private val viewModel: AnalyticsTrackingViewModel by when (owner) {
            is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
            is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }

        override fun onItemSelected(itemModel: ListVideoModel, index: Int) {
            // Only the index is used; itemModel is ignored, so the index must match the template's
            // componentItems order.
            template.bindItem(renderCallback, index, viewModel, LocationData(template.componentId, template.title))
        }
    }
}
