/*
 * Checks that the day bar builds no tab for a filter option whose value holds only a sport
 * parameter and no day.
 */
package com.veltavo.plus.sportsschedule.main.presentation.providers

import com.veltavo.luna.core.models.data.FilterOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sports schedule's day bar (its tabs from the backend: ScheduleFromTheStartTest). */
@RunWith(RobolectricTestRunner::class)
class DayBarTabsTest {
    @Test
    fun `an option without a day can't be placed on the bar`() {
        // The only option's value is a sport filter, so the expected result is an empty tab list.
        assertEquals(emptyList<DayBarTabs.DayBarTab>(), DayBarTabs("Today", listOf(FilterOption("d1", value = "pf[sport]=tennis"))).buildTabs())
    }
}
