/*
 * Shows rail items in a scrolling RecyclerView with spacing between items, using
 * ComponentRailBinding for the list, the loading shimmer and the title. The
 * AbstractContentGridView base receives a new SpacingItemDecoration for each instance.
 * setupRecyclerView runs only after the layout properties are assigned.
 */
package com.veltavo.plus.ui.components.views.contentgrid.rails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.ComponentRailBinding
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.views.SpacingItemDecoration
import com.veltavo.plus.ui.components.views.contentgrid.AbstractContentGridView

class ItemsRailLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: RailConfig = RailConfig(),
    viewPool: RecyclerView.RecycledViewPool? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    arguments: LunaComponent.Arguments
) : AbstractContentGridView<ComponentRailBinding>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    config = config,
    itemDecoration = SpacingItemDecoration(context),
    recycledViewPool = viewPool,
    viewModelStoreOwner = viewModelStoreOwner,
    lifecycleOwner = lifecycleOwner,
    arguments = arguments
) {
    /**
     * The layout is attached to this view on inflation, so the recycler, shimmer and title below
     * are children of this rail.
     */
    override val binding: ComponentRailBinding = ComponentRailBinding.inflate(inflater, this, true)

    override val itemsRecyclerView: RecyclerView = binding.itemsRecyclerView
    override val spinnerLayout: RailLoadingShimmer? = binding.shimmer
    override val sectionTitle: TextView = binding.sectionTitle

    /**
     * This block must stay below the property initializers. Kotlin runs them in the order written,
     * so the properties above are set before setupRecyclerView is called.
     */
    init {
        setupRecyclerView()
    }
}
