package com.veltavo.plus.common.extensions

import java.util.Calendar
import java.util.Date

/** The hour of the day (0-23) of this date, in the default time zone. */
fun Date.toHourOfDay(): Int = Calendar.getInstance().apply { time = this@toHourOfDay }.get(Calendar.HOUR_OF_DAY)
