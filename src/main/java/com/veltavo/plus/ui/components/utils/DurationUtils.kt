package com.veltavo.plus.ui.components.utils

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.datetime.DateTimeUtils
import com.veltavo.plus.common.ui.providers.ResourceProvider

/**
 * Duration labels rounded to whole minutes: "45 min" under an hour, "1h 5m" from an hour on; a
 * missing or non-positive duration (in milliseconds) gives an empty label.
 */
object DurationUtils {
    fun formatRoundOffDuration(dateTimeUtils: DateTimeUtils, duration: Number?, context: Context): String =
        format(dateTimeUtils, duration) { id, args -> context.getString(id, *args) }

    fun formatRoundOffDurationWithProvider(
        dateTimeUtils: DateTimeUtils,
        duration: Number?,
        resourceProvider: ResourceProvider,
    ): String = format(dateTimeUtils, duration) { id, args -> resourceProvider.getString(id, *args) }

    private fun format(dateTimeUtils: DateTimeUtils, duration: Number?, getString: (Int, Array<Any>) -> String): String {
        val durationMs = duration?.toLong()?.takeIf { it > 0 } ?: return ""
        val hours = dateTimeUtils.hours(durationMs)
        return if (hours > 0) {
            getString(R.string.uia_duration_hours_minutes, arrayOf(hours, dateTimeUtils.minutesPastHour(durationMs)))
        } else {
            getString(R.string.uia_duration_minutes, arrayOf(dateTimeUtils.roundedMinutes(durationMs).coerceAtLeast(1)))
        }
    }
}
