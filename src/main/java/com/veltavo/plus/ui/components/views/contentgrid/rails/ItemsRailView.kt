/*
 * Provides a content-grid view with an empty layout and no recycler, shimmer or title. It relies
 * on the base class defaults for attributes, config and view pool.
 */
package com.veltavo.plus.ui.components.views.contentgrid.rails

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.EmptyLayoutBinding
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.views.contentgrid.AbstractContentGridView

class ItemsRailView(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    arguments: LunaComponent.Arguments
) : AbstractContentGridView<EmptyLayoutBinding>(
    context = context,
    viewModelStoreOwner = viewModelStoreOwner,
    lifecycleOwner = lifecycleOwner,
    arguments = arguments
) {
    override val binding: EmptyLayoutBinding = EmptyLayoutBinding.inflate(inflater, this, true)
    /**
     * All three layout hooks are null here, while the other rails take them from their bindings.
     */
    override val itemsRecyclerView: RecyclerView? = null
    override val spinnerLayout: RailLoadingShimmer? = null
    override val sectionTitle: TextView? = null
}
