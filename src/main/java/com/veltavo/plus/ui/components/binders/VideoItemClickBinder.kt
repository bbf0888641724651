/*
 * Base for click listeners on playlist video items that report each selection as an analytics
 * click event. The analytics view model is resolved lazily from the owner in the component
 * arguments, and subclasses supply the renderer whose items give the clicked video's name.
 */
package com.veltavo.plus.ui.components.binders

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class VideoItemClickBinder(
    componentRenderer: ComponentRenderer?,
    arguments: LunaComponent.Arguments
) : ItemSelectionListener<ListVideoModel>, TemplateBinder {

    /**
     * Only an activity or fragment owner is accepted; any other owner throws at construction,
     * while the view model itself is created on first access.
     */
    private val viewModelLazy = when (val owner = arguments.getOwner()) {
        is ComponentActivity ->
            owner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment ->
            owner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    val viewModel: AnalyticsTrackingViewModel get() = viewModelLazy.value

    abstract val renderer: ComponentRenderer?

    override fun onItemSelected(itemModel: ListVideoModel, position: Int) {
        viewModel.triggerClickEvent(
            PayloadElementType.EPISODEDETAILS.value,
            linkText = renderer
                ?.items?.get(position)?.video?.name.orEmpty(),
            index = position
        )
    }
}
