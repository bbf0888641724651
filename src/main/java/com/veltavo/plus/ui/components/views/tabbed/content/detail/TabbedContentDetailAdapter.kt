/*
 * Adapter for the detail items list: it builds one TabbedContentDetailWidget per row and reports
 * visible items to an analytics view model. Every widget created here shares the same lifecycle
 * owner, view model store owner and selectedIndex LiveData. onBindViewHolder gives each widget its
 * own row position after the base class binds it.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedItemsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TabbedContentDetailAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val selectedIndex: LiveData<Int>?,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : TabbedItemsAdapter<TabbedContentDetailAdapter.TabbedContentDetailViewHolder>() {

    // The view model is scoped to the owning activity or fragment; other owners are not supported.
    private val viewModel: AnalyticsTrackingViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    override fun onBindViewHolder(holder: TabbedContentDetailViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Set on every bind, after the base bind, so a recycled widget holds its current adapter
        // position rather than the one it first had.
        holder.bindListPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabbedContentDetailViewHolder {
        val widget = TabbedContentDetailWidget(
            context = parent.context,
            lifecycleOwner = lifecycleOwner,
            listPositionLiveData = selectedIndex,
            viewModelStoreOwner = viewModelStoreOwner
        )
        // Full width, with the height taken from the widget's content.
        widget.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return TabbedContentDetailViewHolder(widget)
    }

    /**
     * The when that picks the view model delegate runs while the adapter is constructed. An owner
     * that is neither a ComponentActivity nor a Fragment therefore fails there with
     * IllegalArgumentException. The view model itself is fetched only when the first item becomes
     * visible.
     */
    override fun onItemVisible(container: View, index: Int, model: ListVideoModel) {
        viewModel.triggerVideoEvent(videoModel = model, index = index)
    }

    internal class TabbedContentDetailViewHolder(private val widget: TabbedContentDetailWidget) :
        TabbedItemsAdapter.TabbedItemViewHolder(widget) {
        override fun bind(model: ListVideoModel) {
            widget.bindModel(model)
        }

        fun bindListPosition(position: Int) {
            widget.listPosition = position
        }
    }
}
