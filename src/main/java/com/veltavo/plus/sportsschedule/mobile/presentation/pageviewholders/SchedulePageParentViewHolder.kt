/*
 * Shows a schedule as a TabLayout over a ViewPager of day pages. It collects the view model's page
 * parameters while started, reads the day options from the first component's schedule filter, and
 * rebuilds the pager adapter and tabs only when those options change; otherwise it nudges the
 * selected day's list. Selecting a page also nudges that day's list. When the host is destroyed,
 * every fragment in the chosen manager is capped at CREATED.
 */
package com.veltavo.plus.sportsschedule.mobile.presentation.pageviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.sportsschedule.main.presentation.providers.DayBarTabs
import com.veltavo.plus.sportsschedule.mobile.R
import com.veltavo.plus.sportsschedule.mobile.databinding.TabPagerBinding
import com.veltavo.plus.sportsschedule.mobile.presentation.viewmodels.SportsScheduleViewModel
import com.veltavo.plus.sportsschedule.mobile.ui.fragments.SchedulePagerAdapter
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SchedulePageParentViewHolder(
    viewContainer: ViewGroup,
    lifecycleOwnerProvider: PageLifecycleHost,
    layoutManager: PageLayoutManager?,
    defaultLayoutManager: PageLayoutManager?
) : TemplatePageView(
    viewContainer,
    lifecycleOwnerProvider.lifecycle,
    layoutManager ?: defaultLayoutManager,
    lifecycleOwnerProvider.viewModelStore
),
    LifecycleObserver {

    /**
     * Day options from the last emission that built an adapter. It starts empty, so an emission
     * with no options builds no adapter and falls through to the nudge.
     */
    private var days: List<FilterOption> = listOf()

    /**
     * Passing true attaches the inflated views to the container at once.
     */
    private val binding = TabPagerBinding.inflate(LayoutInflater.from(viewContainer.context), viewContainer, true)

    /**
     * The delegate expression runs during construction, so an owner that is neither a
     * ComponentActivity nor a Fragment throws IllegalArgumentException there.
     */
    override val viewModel: SportsScheduleViewModel by when (val lifecycleOwnerProvider = lifecycleOwnerProvider.viewModelStore) {
        is ComponentActivity -> lifecycleOwnerProvider.viewModel<SportsScheduleViewModel>()

        is Fragment -> lifecycleOwnerProvider.viewModel<SportsScheduleViewModel>()

        else -> throw IllegalArgumentException()
    }

    /**
     * A ComponentActivity that is not an AppCompatActivity gets a view model but a null manager
     * here, so the collector below never updates the tabs.
     */
    private val fragmentManager =
        when (val owner = lifecycleOwnerProvider.viewModelStore) {
            is AppCompatActivity -> owner.supportFragmentManager
            is Fragment -> owner.childFragmentManager
            else -> null
        }

    init {
        // launchWhenStarted suspends the collection while the lifecycle is below STARTED and
        // resumes it on the next start.
        lifecycleOwnerProvider.lifecycle.lifecycleScope.launchWhenStarted {
            viewModel.pageParameters.collect { pageLoadParameters ->
                fragmentManager?.let { fragmentManager ->
                    updateDayTabs(
                        tabLayout = binding.tabLayout,
                        fragmentManager = fragmentManager,
                        pageLoadParameters = pageLoadParameters
                    )
                }
            }
        }

        initialize()

        // When the page's view (and its pager) goes, as on opening another page in the tab, the day pages wait without
        // views, so a return does not restore them into a pager not yet there; the next adapter removes them.
        lifecycleOwnerProvider.lifecycle.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) fragmentManager?.run {
                // The commit runs synchronously and is allowed even after state has been saved,
                // which can be the case during destroy.
                beginTransaction().apply { fragments.forEach { setMaxLifecycle(it, Lifecycle.State.CREATED) } }.commitNowAllowingStateLoss()
            }
        })

        // Only page selection matters here; the other two callbacks are left empty.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                smoothScrollDayList(binding.viewPager, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * When a new page is selected in the ViewPager, scrolls that day's recycler view by 2 px.
     */
    private fun smoothScrollDayList(pager: ViewPager, position: Int) {
        // The safe cast yields null when there is no adapter or it is another type, and then
        // nothing scrolls.
        val dayListRecyclerView =
            (pager.adapter as? SchedulePagerAdapter)?.getRecyclerView(position)
        dayListRecyclerView?.smoothScrollBy(0, 2)
    }

    private fun updateDayTabs(tabLayout: TabLayout, fragmentManager: FragmentManager, pageLoadParameters: SportsScheduleViewModel.PageLoadParameters) {

        // Any missing link (no preloaded page, no components, no sections) gives null and ends at
        // the warning below.
        val scheduleComponent = pageLoadParameters.preloadedPage?.components?.firstOrNull()?.sections?.metadata

        if (scheduleComponent?.type == "schedule") {

            val scheduleFilter = scheduleComponent.filters.firstOrNull()

            // A schedule component with no filter is treated as having no days.
            val newDays = scheduleFilter?.options ?: listOf()

            // List equality compares element by element, so a re-emission with the same options
            // keeps the current adapter and its pages.
            if (days != newDays) {
                days = newDays

                val dayBarTabs =
                    DayBarTabs(
                        tabLayout.context.getString(R.string.today),
                        days
                    )

                // A fresh adapter replaces the old one on every change of days. The id matches
                // ScheduleDayPageFactory.
                binding.viewPager.adapter =
                    SchedulePagerAdapter(
                        "schedule-day-page",
                        fragmentManager,
                        binding.viewPager,
                        pageLoadParameters,
                        dayBarTabs.buildTabs()
                    )

                // This rebuilds the tabs from the new adapter's page titles, dropping the old
                // tabs.
                tabLayout.setupWithViewPager(binding.viewPager)

                // The filter's first value is read as a tab index. For example, "3" selects the
                // fourth tab, while a missing or non-numeric value leaves the default selection.
                val selectedTabPosition =
                    scheduleFilter
                        ?.values
                        ?.firstOrNull()
                        ?.toIntOrNull()

                if (selectedTabPosition != null) {
                    // getTabAt returns null for an index outside the tabs, for example 9 with 7
                    // tabs, and then no tab is selected.
                    tabLayout.getTabAt(selectedTabPosition)?.select()
                }
            } else {
                // The pages already exist; only nudge the selected day's list
                smoothScrollDayList(binding.viewPager, tabLayout.selectedTabPosition)
            }
        } else {
            // The existing tabs and pages stay as they were.
            Timber.w("No SCHEDULE component as the first component of the page.")
        }
    }
}
