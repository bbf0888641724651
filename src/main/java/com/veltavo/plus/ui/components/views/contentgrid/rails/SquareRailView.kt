/*
 * Shows square cards in a content-grid rail as six fixed slots inside a flattened LinearLayout. It
 * mirrors PosterRailView but uses the square binding and declares spinnerLayout non-null. It
 * passes its layout pieces to the CardRailView base through overridden properties.
 */
package com.veltavo.plus.ui.components.views.contentgrid.rails

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.FlattenedSquareContentGridBinding
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.views.contentgrid.CardRailView
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseBindingView

/**
 * [SquareRailView] is to be used specifically for showing square cards in the content grid
 */
class SquareRailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: RailConfig = RailConfig(),
    viewPool: RecyclerView.RecycledViewPool? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    arguments: LunaComponent.Arguments
) : CardRailView<FlattenedSquareContentGridBinding>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    config = config,
    recycledViewPool = viewPool,
    viewModelStoreOwner = viewModelStoreOwner,
    lifecycleOwner = lifecycleOwner,
    arguments = arguments
) {
    /**
     * The layout is attached to this view on inflation, so the container, shimmer, title and cards
     * below all belong to this rail's view tree.
     */
    override val binding: FlattenedSquareContentGridBinding =
        FlattenedSquareContentGridBinding.inflate(inflater, this, true)

    override val flattenedLayout: LinearLayout = binding.contentLayout
    override val spinnerLayout: RailLoadingShimmer = binding.shimmer
    override val sectionTitle: TextView = binding.sectionTitle
    /**
     * Six slots: firstShow at index 0 through fifthShow at index 4, then lastShow at index 5.
     */
    override val views: Array<BaseBindingView<*>> = arrayOf(
        binding.firstShow,
        binding.secondShow,
        binding.thirdShow,
        binding.fourthShow,
        binding.fifthShow,
        binding.lastShow
    )

    /**
     * This runs after every property above is set, since Kotlin runs initializers in the order
     * written.
     */
    init {
        setupRecyclerView()
    }
}
