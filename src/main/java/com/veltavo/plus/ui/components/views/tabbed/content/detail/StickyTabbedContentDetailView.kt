/*
 * Shows only the label selector of the detail tabbed layout, on a sticky background, with the
 * items list hidden. It passes its arguments on to TabbedContentDetailView and leaves
 * selectedIndex at its null default, so the detail adapter's widgets get no shared selection
 * LiveData.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener

internal class StickyTabbedContentDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner,
    labelsListener: ItemSelectionListener<LabelsModel>? = null,
    itemsListener: ItemSelectionListener<ListVideoModel>? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    arguments: LunaComponent.Arguments
) : TabbedContentDetailView(
    context,
    lifecycleOwner,
    attrs,
    defStyleAttr,
    labelsListener,
    itemsListener,
    viewModelStoreOwner,
    arguments = arguments
) {
    init {
        // Runs after the parent's init, so the binding is already inflated and initialize() has
        // already run when the background and visibility change.
        labelsRecyclerView.setBackgroundResource(R.drawable.background_sticky)
        itemsRecyclerView.visibility = View.GONE
    }
}
