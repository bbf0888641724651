/*
 * Shows a poster-style rail as six fixed card slots inside a flattened LinearLayout, rather than a
 * scrolling list. It hands the shimmer, title, container and card array to the CardRailView base
 * through overridden properties. It calls setupRecyclerView once they are assigned.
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
import com.veltavo.plus.databinding.FlattenedContentGridBinding
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.views.contentgrid.CardRailView
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseBindingView

/**
 * [PosterRailView] is to be used specifically for showing posters stylings in the content grid
 */
class PosterRailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: RailConfig = RailConfig(),
    viewPool: RecyclerView.RecycledViewPool? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    arguments: LunaComponent.Arguments
) : CardRailView<FlattenedContentGridBinding>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    config = config,
    recycledViewPool = viewPool,
    viewModelStoreOwner = viewModelStoreOwner,
    lifecycleOwner = lifecycleOwner,
    arguments = arguments
) {

    override val binding: FlattenedContentGridBinding =
        FlattenedContentGridBinding.inflate(inflater, this, true)

    /**
     * This is declared nullable, though this binding always supplies a shimmer. SquareRailView
     * declares the same property non-null.
     */
    override val spinnerLayout: RailLoadingShimmer? = binding.shimmer
    override val sectionTitle: TextView = binding.sectionTitle
    override val flattenedLayout: LinearLayout = binding.contentLayout
    /**
     * Six slots in order: firstShow at index 0 through fifthShow at index 4, then lastShow at
     * index 5.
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
     * This block sits after the properties because Kotlin runs initializers in the order written.
     * Above them, setupRecyclerView would run before they are set.
     */
    init {
        setupRecyclerView()
    }
}
