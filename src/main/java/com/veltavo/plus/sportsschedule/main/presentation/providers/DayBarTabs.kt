/*
 * Turns filter options into day tabs: each option's value is parsed as a query, its "pf[day]"
 * entry is read as a yyyy-MM-dd date, and the tab keeps that date string and the full option
 * value. Options with no "pf[day]" entry give no tab.
 */
package com.veltavo.plus.sportsschedule.main.presentation.providers

import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.QueryParser
import net.danlew.android.joda.DateUtils
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Locale

class DayBarTabs constructor(
    private val labelToday: String,
    private val options: List<FilterOption>
) {
    companion object {
        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val dayLabelFormat = SimpleDateFormat("EEE d", Locale.getDefault())

    }

    data class DayBarTab(val tabLabel: String, val apiDate: String, val mandatoryParam: String)

    fun buildTabs(): List<DayBarTab> {
        return options.mapNotNull { option ->
            val mandatoryParam = option.value
            val pageFilters = QueryParser(option.value).parse()
            val apiDate = pageFilters["pf[day]"] ?: return@mapNotNull null
            val date = isoDateFormat.parse(apiDate)

            DayBarTab(
                    tabLabel = if (DateUtils.isToday(LocalDate.fromDateFields(date))) labelToday else dayLabelFormat.format(date.time),
                    apiDate = apiDate,
                    mandatoryParam = mandatoryParam
            )
        }
    }
}
