/*
 * A detail variant that hides the label selector and shows only the items list. On each content
 * update it lets the base class apply the model first, then submits model.items straight to the
 * items adapter.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView

internal class TabbedContentDetailItemsView @JvmOverloads constructor(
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
        // This runs after the parent's init, where the binding was inflated and initialize() was
        // called.
        labelsRecyclerView.visibility = View.GONE
    }

    /**
     * If itemsAdapter is null, the submit is skipped and only the base update takes effect.
     */
    override fun updateContent(model: TabbedContentView.TabbedContentModel) {
        super.updateContent(model)
        itemsAdapter?.submitList(model.items)
    }
}
