/*
 * Browse variant that inflates the tabs-layout container, hands its TabLayout to the base class
 * and paints a fixed semi-transparent brand background.
 */
package com.veltavo.plus.ui.components.views.tabbed.page

import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.ComponentTabbedPageTabsLayoutContainerBinding
import com.veltavo.plus.ui.components.utils.LocationData

class TabbedPageTabsContainerBrowse @JvmOverloads constructor(
    arguments: LunaComponent.Arguments,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    utils: LocationData? = null,
) : TabbedPageTabsContainer<ComponentTabbedPageTabsLayoutContainerBinding>(arguments, attributeSet, defStyleAttr, utils) {

    /**
     * attachToParent is true, so the layout becomes a child of this view at construction.
     */
    override val binding = ComponentTabbedPageTabsLayoutContainerBinding.inflate(inflater, this, true)
    override val tabLayout = binding.tabbedPageTabsContainerTabLayout

    init {
        // The colour goes on this container view itself.
        setBackgroundColor(
            ContextCompat.getColor(context, R.color.brand_dark_alpha_50),
        )
    }
}
