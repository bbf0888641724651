/*
 * Feeds a ViewPager one day page per entry of the DayList's days: count and titles come from that
 * list, and getItem builds a page loader fragment whose request URL and page options both carry
 * that day's mandatory parameter. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current
 * page is resumed.
 */
package com.veltavo.plus.epg.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import com.veltavo.plus.epg.ui.providers.createPageLoaderFragment
import com.veltavo.plus.sportsschedule.main.ui.components.mappers.SchedulePageMapper

/**
 * One page per day of the guide: each is a day page loader showing the guide's page under
 * [childPageId], with its collections asked for that day.
 */
internal class EpgDayPagerAdapter(
    fragmentManager: FragmentManager,
    childPageId: String,
    private val dayList: EpgViewModel.DayList,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built once per adapter from the parent page retagged with childPageId; it gets null when the
     * DayList has no page.
     */
    private val pageMapper = SchedulePageMapper(childPageId, dayList.page?.copy(templateId = childPageId))

    override fun getItem(position: Int): Fragment =
        createPageLoaderFragment().apply {
            arguments = PageArguments(
                pageLoadRequest = dayList.pageLoadRequest.run { copy(url = "$path?${dayList.days[position].mandatoryParam}") },
                pageOptions = pageMapper.mapPage(dayList.days[position].mandatoryParam),
                isChildPage = true,
                isRootPage = false,
            ).toBundle()
        }

    override fun getPageTitle(position: Int): CharSequence = dayList.days[position].tabLabel

    /**
     * Zero days gives an empty pager.
     */
    override fun getCount(): Int = dayList.days.size
}
