/*
 * The base detail view pairs a SeasonSelectorAdapter for labels with a TabbedContentDetailAdapter
 * for items, and inflates TabbedContentDetailBinding into itself. Both recycler views come from
 * that binding. The init block attaches the page scroll listener and calls initialize() before any
 * subclass init runs.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.TabbedContentDetailBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView

internal open class TabbedContentDetailView @JvmOverloads constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    labelsListener: ItemSelectionListener<LabelsModel>? = null,
    itemsListener: ItemSelectionListener<ListVideoModel>? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    selectedIndex: LiveData<Int>? = null,
    arguments: LunaComponent.Arguments
) : TabbedContentView<TabbedContentDetailBinding>(
    context,
    attrs,
    defStyleAttr,
    labelsListener,
    itemsListener,
    SeasonSelectorAdapter(),
    TabbedContentDetailAdapter(lifecycleOwner, selectedIndex, viewModelStoreOwner),
    arguments
) {
    /**
     * Lazy, so the first read of either recycler view getter inflates the layout and attaches it
     * to this view.
     */
    override val binding: TabbedContentDetailBinding by lazy { TabbedContentDetailBinding.inflate(inflater, this, true) }

    override val itemsRecyclerView: RecyclerView
        get() = binding.itemsRecyclerView

    override val labelsRecyclerView: RecyclerView
        get() = binding.labelsRecyclerView

    init {
        // The page scroll listener is attached before initialize(), so it is already in place for
        // any setup that call performs.
        itemsRecyclerView?.addOnScrollListener(pageScrollListener)
        initialize()
    }
}
