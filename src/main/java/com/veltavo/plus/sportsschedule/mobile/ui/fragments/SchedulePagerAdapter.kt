/*
 * Supplies one SchedulePageLoaderFragment per day tab to a ViewPager, building each page's load
 * request from the tab's mandatory parameter. Each fragment's layoutEvents flow stores that page's
 * schedule rail in a position-indexed list. getRecyclerView reads from this list, and destroyItem
 * resets the slot to null. Construction first removes every fragment the manager holds, so pages
 * start fresh.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.fragments

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.plus.sportsschedule.main.presentation.providers.DayBarTabs
import com.veltavo.plus.sportsschedule.main.ui.components.mappers.SchedulePageMapper
import com.veltavo.plus.sportsschedule.mobile.ViewIds
import com.veltavo.plus.sportsschedule.mobile.presentation.viewmodels.SportsScheduleViewModel
import timber.log.Timber

internal class SchedulePagerAdapter(
    childPageId: String,
    fragmentManager: FragmentManager,
    private val viewPager: ViewPager,
    private val pageLoadParameters: SportsScheduleViewModel.PageLoadParameters,
    private val pages: List<DayBarTabs.DayBarTab>,
    private val pageDaySelectorMapper: SchedulePageMapper = SchedulePageMapper(childPageId, pageLoadParameters.preloadedPage)
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * One slot per tab, null until that page's rail is laid out and again after the page is
     * destroyed.
     */
    private val recyclerViews = MutableList<RecyclerView?>(pages.size) { null }

    init {
        // Drop any fragments still held by the fragment manager before the pages are created.
        fragmentManager
            .beginTransaction()
            .run {
                for (fragment in fragmentManager.fragments) {
                    remove(fragment)
                }
                // Commits synchronously, so removal finishes before any page is served, and does
                // not throw if state was already saved.
                commitNowAllowingStateLoss()
            }
    }

    private fun setRecyclerView(position: Int, recyclerView: RecyclerView) {
        // Out-of-range positions are ignored, and storing the same instance again is skipped.
        if (recyclerViews.isValidIndex(position) && recyclerView != recyclerViews[position]) {
            recyclerViews[position] = recyclerView
        }
    }

    override fun getItem(position: Int): SchedulePageLoaderFragment {
        val fragment = SchedulePageLoaderFragment()
        // The URL becomes the request's path with the tab parameter as query; for example, path
        // schedule and parameter day=2 give schedule?day=2.
        val args = PageArguments(
            // The page is asked for its tab's day (as its query), which the components read back as their filters.
            pageLoadRequest = pageLoadParameters.pageLoadRequest.run { copy(url = "$path?${pages[position].mandatoryParam}") },
            pageOptions = pageDaySelectorMapper.mapPage(pages[position].mandatoryParam),
            isChildPage = true,
            isRootPage = false
        )
        fragment.arguments = args.toBundle()
        // Collection starts once the fragment reaches CREATED, before its view's first layout, and
        // ends with the fragment's lifecycle.
        fragment.lifecycleScope.launchWhenCreated {
            fragment.layoutEvents.collect {
                fragment.view?.findViewById<RecyclerView>(ViewIds.SCHEDULE_RAIL)?.let {
                    setRecyclerView(position, it)
                }
            }
        }
        return fragment
    }

    fun getRecyclerView(position: Int): RecyclerView? {
        // No bounds check: a position outside the tab count throws, while a valid one may still
        // return null.
        return recyclerViews[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        (item as? SchedulePageLoaderFragment)?.onDestroyView()
        recyclerViews.safeSetItemAt(position, null)
        // Clears Glide's in-memory image cache each time a page is dropped.
        Glide.get(viewPager.context).clearMemory()
        super.destroyItem(container, position, item)
    }

    override fun getPageTitle(position: Int): String {
        return pages[position].tabLabel
    }

    override fun getCount() = pages.size

    private fun <T> MutableList<T>.safeSetItemAt(pos: Int, item: T) {
        when {
            isValidIndex(pos) -> set(pos, item)
            else -> Timber.d("safeSetItemAt: incorrect position in MutableList.")
        }
    }

    /**
     * Example: with three tabs, positions 0 to 2 pass and -1 or 3 fail.
     */
    private fun <T> List<T>.isValidIndex(pos: Int) = !isEmpty() && pos >= 0 && pos < size
}
