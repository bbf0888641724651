/*
 * Shows a list of video cards inside the tabbed content frame, with no label row, and shows a
 * no-items message when the model has no items. The click listener and a card adapter built from
 * the view model store owner are handed to the base view.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.primary

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.TabbedContentPrimaryItemsBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView

class PrimaryContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    onClick: ItemSelectionListener<ListVideoModel>? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    arguments: LunaComponent.Arguments,
) : TabbedContentView<TabbedContentPrimaryItemsBinding>(
    context,
    attrs,
    defStyle,
    itemsListener = onClick,
    itemsAdapter = PrimaryVideoCardAdapter(
        viewModelStoreOwner = viewModelStoreOwner,
    ),
    arguments = arguments,
) {
    /**
     * Inflated and attached to this view, and declared first because the items recycler property
     * below reads from it.
     */
    override val binding = TabbedContentPrimaryItemsBinding
        .inflate(inflater, this, true)

    override val itemsRecyclerView: RecyclerView = binding.itemsRecyclerView
    override val labelsRecyclerView: RecyclerView? = null

    init {
        // Init runs after the property initializers, so the items recycler is already set when the
        // page scroll listener is added and before initialize runs.
        itemsRecyclerView?.addOnScrollListener(pageScrollListener)
        initialize()
    }

    override fun updateContent(model: TabbedContentView.TabbedContentModel) {
        super.updateContent(model)
        // An empty item list shows the message; any other list hides it again after the base view
        // has applied the model.
        binding.noItemsMessage.isVisible = model.items.isEmpty()
    }
}
