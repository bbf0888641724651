package com.veltavo.plus.infrastructure.date.api

import android.content.Context
import java.text.DateFormat

/**
 * The time-of-day format the device is set to (12 or 24 hour), read anew on each use so a
 * changed setting shows at once.
 */
class TimeFormatProvider(private val context: Context) {
    val time: DateFormat
        get() = android.text.format.DateFormat.getTimeFormat(context)
}
