/*
 * Feeds a ViewPager with page-loader fragments, one per entry in pages, passing each entry's URL
 * and alias into the fragment it builds. Setting pages resets two per-position slot lists, one for
 * recycler views and one for fragments, which getItem, bindRecycler and destroyItem fill and clear
 * by index. When a fragment emits a refresh event, its page recycler is bound and reports position
 * and vertical scroll delta. releaseResources drops callbacks before destroying held fragments.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.plus.utils.Counter

import timber.log.Timber

open class TabbedTaxonomiesPagerAdapter(
    fragmentManager: FragmentManager,
    private val viewPager: ViewPager,
    private var scrollCallback: ((Int, Int) -> Unit)?,
    private var pageDestroyCallback: ((Int) -> Unit)?,
    private var contextCallback: ((Context) -> Unit)?,
    private var pageTracker: Counter?
) : FragmentStatePagerAdapter(fragmentManager) {

    var pages: List<TabbedTaxonomiesViewPagerModel> = listOf()
        set(value) {
            field = value
            // Both slot lists are sized to the new pages, since pages on the next line already
            // returns the new value, so any valid page position is a valid index in each.
            recyclerViews = MutableList(value.size) { null }
            fragments = MutableList(pages.size) { null }
            notifyDataSetChanged()
        }

    private var recyclerViews: MutableList<RecyclerView?> = mutableListOf()
    private var fragments: MutableList<MobileTabbedTaxonomiesPageLoaderFragment?> = mutableListOf()

    init {
        // Remove any fragments the manager already holds
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach {
            fragmentTransaction.remove(it)
        }

        // Allowing state loss lets this commit run even after the host's state was saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? MobileTabbedTaxonomiesPageLoaderFragment)?.onDestroyView()
        // Positions outside the slot lists, as after pages shrank, are only logged.
        recyclerViews.setItemSafely(position, null)
        fragments.setItemSafely(position, null)
        pageDestroyCallback?.invoke(position)
        com.bumptech.glide.Glide.get(viewPager.context).clearMemory()
        super.destroyItem(container, position, obj)
    }

    fun bindRecycler(pageIndex: Int, recyclerView: RecyclerView) {
        if (recyclerViews.isValidIndex(pageIndex)) {
            // A listener is added only for a new recycler instance, so repeated refresh events do
            // not stack listeners on the same view.
            if (recyclerView != recyclerViews[pageIndex]) {
                recyclerView.addOnScrollListener(createScrollListener(pageIndex))
                recyclerViews[pageIndex] = recyclerView
            }
            pageTracker?.reset()
        }
    }

    private fun createScrollListener(position: Int) = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollCallback?.invoke(position, dy)
        }
    }

    override fun getItem(position: Int): MobileTabbedTaxonomiesPageLoaderFragment {
        val fragment = MobileTabbedTaxonomiesPageLoaderFragment()
        pageTracker?.increment()
        val args = PageArguments(
            pageLoadRequest = PageLoadRequest(url = pages.getOrNull(position)?.pageUrl ?: ""),
            isComposeEnabled = true,
            isModal = false
        )
        fragment.arguments = args.toBundle()
        fragment.setPageTag(pages.getOrNull(position)?.alias ?: "")
        fragments.setItemSafely(position, fragment)
        // Collection runs in the fragment's lifecycle scope, and the recycler lookup yields
        // nothing until the fragment's view exists, so binding is skipped then.
        fragment.lifecycleScope.launch {
            fragment.refreshEvents.collect {
                contextCallback?.invoke(viewPager.context)
                val recycler = fragment.view?.findViewById<RecyclerView>(R.id.pageRecycler)
                recycler?.let {
                    bindRecycler(position, it)
                }
            }
        }

        return fragment
    }

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = pages.getOrNull(position)?.title ?: ""

    private fun <T> List<T>.isValidIndex(index: Int): Boolean {
        // True only for 0 until size; with three items, index 3 is false.
        return this.isNotEmpty() && index in this.indices
    }

    fun notifyPageVisible(position: Int) {
        fragments.getOrNull(position)?.reloadPage()
    }

    fun releaseResources() {
        pageTracker = null
        scrollCallback = null
        pageDestroyCallback = null
        contextCallback = null
        // Iterates a copy because destroyItem writes null into fragments during the loop;
        // callbacks are cleared first so no destroy callback fires.
        fragments.toList().forEachIndexed { index, item ->
            item?.let { destroyItem(viewPager, index, it) }
        }
    }

    private fun <T> MutableList<T>.setItemSafely(index: Int, item: T) {
        if (isValidIndex(index)) {
            this[index] = item
        } else {
            Timber.d("safeSetItemAt: incorrect position in MutableList.")
        }
    }

    fun scrollRecyclerToTop(position: Int) {
        // Does nothing when no recycler has been bound for that position.
        recyclerViews.getOrNull(position)?.smoothScrollToPosition(0)
    }

    fun scrollRecyclerTo(index: Int, pos: Int) {
        recyclerViews.getOrNull(index)?.smoothScrollToPosition(pos)
    }
}
