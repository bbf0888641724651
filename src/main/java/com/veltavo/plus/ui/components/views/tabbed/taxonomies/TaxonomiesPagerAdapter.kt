package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.veltavo.plus.utils.Counter

/**
 * The pager of a tabbed taxonomies page, under the names its page holder uses: its tabs are the
 * view model's [TaxonomyPage]s, each opening the page of its alias.
 */
class TaxonomiesPagerAdapter(
    fragmentManager: FragmentManager,
    viewPager: ViewPager,
    scrollCallback: ((Int, Int) -> Unit)?,
    pageDestroyCallback: ((Int) -> Unit)?,
    contextCallback: ((Context) -> Unit)?,
    pageTracker: Counter?,
) : TabbedTaxonomiesPagerAdapter(fragmentManager, viewPager, scrollCallback, pageDestroyCallback, contextCallback, pageTracker) {

    val items: List<TabbedTaxonomiesViewPagerModel> get() = pages

    fun setItems(taxonomyPages: List<TaxonomyPage>) {
        pages = taxonomyPages.map { TabbedTaxonomiesViewPagerModel(it.title, it.alias, it.alias) }
    }

    fun scrollPageTo(index: Int, position: Int) = scrollRecyclerTo(index, position)

    fun selectPosition(position: Int) = notifyPageVisible(position)

    /** Scrolls the page at [position] back to its top. */
    fun setCurrentPosition(position: Int) = scrollRecyclerToTop(position)

    fun release() = releaseResources()
}
