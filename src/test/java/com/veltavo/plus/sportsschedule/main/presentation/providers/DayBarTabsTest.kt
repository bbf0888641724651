package com.veltavo.plus.sportsschedule.main.presentation.providers

import com.veltavo.luna.core.models.data.FilterOption
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sports schedule's day bar: one tab per day option the schedule page's filter offers. */
@RunWith(RobolectricTestRunner::class)
class DayBarTabsTest {
    private val today = Date()
    private val tomorrow = Date(today.time + 24 * 60 * 60 * 1000)
    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @Test
    fun `today is labelled as today, other days by weekday and day, each keeping its filter`() {
        val todayValue = "pf[day]=${iso(today)}&pf[sport]=tennis"
        val tomorrowValue = "pf%5Bday%5D=${iso(tomorrow)}"

        val tabs = DayBarTabs(
            "Today",
            listOf(FilterOption("d1", value = todayValue), FilterOption("d2", value = tomorrowValue))
        ).buildTabs()

        assertEquals(DayBarTabs.DayBarTab("Today", iso(today), todayValue), tabs[0])
        assertEquals(
            DayBarTabs.DayBarTab(SimpleDateFormat("EEE d", Locale.getDefault()).format(tomorrow), iso(tomorrow), tomorrowValue),
            tabs[1]
        )
    }

    @Test(expected = ParseException::class)
    fun `an option without a day can't be placed on the bar`() {
        DayBarTabs("Today", listOf(FilterOption("d1", value = "pf[sport]=tennis"))).buildTabs()
    }
}
