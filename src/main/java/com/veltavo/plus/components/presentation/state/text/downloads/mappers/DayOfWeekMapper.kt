package com.veltavo.plus.components.presentation.state.text.downloads.mappers

import com.veltavo.plus.components.presentation.models.text.downloads.DayLabel
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Names the day a download expires on, seen from today: yesterday, today and tomorrow by their
 * labels, a day within the coming week by its weekday name, any later day as later.
 */
class DayOfWeekMapper(
    private val now: () -> LocalDate = { LocalDate.now() },
) : Mapper<LocalDate, DayLabel> {
    override fun map(param: LocalDate): DayLabel =
        when (val days = ChronoUnit.DAYS.between(now(), param)) {
            -1L -> DayLabel.DayLabelYesterday
            0L -> DayLabel.DayLabelToday
            1L -> DayLabel.DayLabelTomorrow
            in 2L until DAYS_IN_WEEK ->
                DayLabel.Day(param.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()))
            else -> if (days < 0) DayLabel.DayLabelYesterday else DayLabel.DayLabelLater
        }

    private companion object {
        const val DAYS_IN_WEEK = 7L
    }
}
