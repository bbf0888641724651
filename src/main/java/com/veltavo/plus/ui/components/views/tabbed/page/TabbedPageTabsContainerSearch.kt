/*
 * Decides whether the search page's tab strip no longer matches a list of collections; the
 * binding's root is the TabLayout itself, so tabs are read straight from the inflated layout.
 */
package com.veltavo.plus.ui.components.views.tabbed.page

import android.util.AttributeSet
import androidx.core.view.isVisible
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.TabbedSearchLayoutBinding
import com.veltavo.plus.extensions.tabs
import com.veltavo.plus.ui.components.utils.LocationData
import com.google.android.material.tabs.TabLayout

/**
 * Tabs container for the tabbed search page, backed by a [TabLayout].
 */
class TabbedPageTabsContainerSearch @JvmOverloads constructor(
    arguments: LunaComponent.Arguments,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    locationData: LocationData? = null
) : TabbedPageTabsContainer<TabbedSearchLayoutBinding>(arguments, attributeSet, defStyleAttr, locationData) {

    override val binding: TabbedSearchLayoutBinding = TabbedSearchLayoutBinding.inflate(inflater, this, true)
    override val tabLayout: TabLayout = binding.root

    override fun tabsMatchCollections(collectionItems: List<CollectionItem>): Boolean {
        // Only tabs whose views are visible are counted, so hidden tabs do not make the sizes
        // match.
        val tabCount = (0 until tabLayout.tabCount).mapNotNull { tabLayout.getTabAt(it) }.filter { it.view.isVisible }.count()
        if (collectionItems.size != tabCount) {
            return true
        }
        // Each collection is compared with the tab at the same index, counting hidden tabs too.
        return collectionItems.withIndex().any { (index, collection) ->
            val castSize = collection.collection?.items?.size ?: 0
            val tabTitle = tabLayout.getTabAt(index)?.text
            val collectionTitle = collection.collection?.title.orEmpty()
            // A collection with no items gives true whatever the title; a null collection counts
            // as size 0 and title "", so it also gives true.
            castSize == 0 || tabTitle != collectionTitle
        }
    }
}
