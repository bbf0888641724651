/*
 * Default variant that inflates its own layout, hands its TabLayout to the base class and may take
 * a background colour from the TabsContainerComponentStyle attributes.
 */
package com.veltavo.plus.ui.components.views.tabbed.page

import android.util.AttributeSet
import androidx.core.content.res.getColorOrThrow
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.ComponentTabbedComponentLayoutDefaultBinding
import com.veltavo.plus.ui.components.utils.LocationData

class TabbedPageTabsContainerDefault @JvmOverloads constructor(
    arguments: LunaComponent.Arguments,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    utils: LocationData? = null,
) : TabbedPageTabsContainer<ComponentTabbedComponentLayoutDefaultBinding>(arguments, attributeSet, defStyleAttr, utils) {

    override val binding = ComponentTabbedComponentLayoutDefaultBinding.inflate(inflater, this, true)
    override val tabLayout = binding.tabLayout

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.TabsContainerComponentStyle, defStyleAttr, 0).apply {
            // getColorOrThrow throws when the attribute has no value. runCatching swallows that
            // error, so the root keeps its inflated background.
            runCatching {
                val backgroundColor = this.getColorOrThrow(defStyleAttr)
                binding.root.setBackgroundColor(backgroundColor)
            }
            // recycle runs whether or not a colour was found, which releases the TypedArray.
            recycle()
        }
    }
}
