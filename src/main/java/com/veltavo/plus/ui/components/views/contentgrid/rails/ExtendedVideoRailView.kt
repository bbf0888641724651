/*
 * Shows four video cards in a content-grid rail from one inflated layout, plus an optional more
 * button. Its layout pieces reach the CardRailView base through overridden properties, and
 * setupRecyclerView runs once they are assigned. The button is hidden on every attach and shown
 * only by bindViewMore.
 */
package com.veltavo.plus.ui.components.views.contentgrid.rails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.FlattenedVideoContentGridBinding
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.views.contentgrid.CardRailView
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseBindingView

/**
 * [ExtendedVideoRailView] is to be used specifically for showing 4 videos in the content grid
 */
class ExtendedVideoRailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: RailConfig = RailConfig(),
    viewPool: RecyclerView.RecycledViewPool? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    arguments: LunaComponent.Arguments
) : CardRailView<FlattenedVideoContentGridBinding>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    config = config,
    recycledViewPool = viewPool,
    viewModelStoreOwner = viewModelStoreOwner,
    lifecycleOwner = lifecycleOwner,
    arguments = arguments
) {

    override val binding: FlattenedVideoContentGridBinding =
        FlattenedVideoContentGridBinding.inflate(inflater, this, true)

    override val spinnerLayout: RailLoadingShimmer = binding.shimmer
    override val sectionTitle: TextView = binding.sectionTitle
    override val flattenedLayout: LinearLayout = binding.flattenedLayout
    private val viewMoreButton: Button = binding.viewMore
    /**
     * Exactly four card slots, with firstVideo at index 0 through fourthVideo at index 3.
     */
    override val views: Array<BaseBindingView<*>> = arrayOf(
        binding.firstVideo,
        binding.secondVideo,
        binding.thirdVideo,
        binding.fourthVideo
    )

    /**
     * Kotlin runs initializers and init blocks in the order written, so this runs after the
     * properties above are set. Moving it higher would call setupRecyclerView before they exist.
     */
    init {
        setupRecyclerView()
    }

    override fun onAttachedToWindow() {
        // The button is reset on each attach, so one shown by an earlier bindViewMore call is
        // hidden again after a detach and reattach.
        viewMoreButton.visibility = View.GONE
        super.onAttachedToWindow()
    }

    /**
     * A later call replaces the click listener. Calling this before attach has no visible effect,
     * since onAttachedToWindow hides the button again.
     */
    fun bindViewMore(
        componentRenderer: ComponentRenderer,
        paginate: (componentRenderer: ComponentRenderer) -> Unit
    ) {
        viewMoreButton.visibility = View.VISIBLE
        viewMoreButton.setOnClickListener { paginate(componentRenderer) }
    }
}
