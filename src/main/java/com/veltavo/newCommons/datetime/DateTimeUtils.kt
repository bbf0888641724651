package com.veltavo.newCommons.datetime

import java.util.concurrent.TimeUnit

/** Splits durations into the hours and minutes that labels show. */
object DateTimeUtils {
    /** Whole hours of [durationMs], after rounding it to the nearest minute. */
    fun hours(durationMs: Long): Long = TimeUnit.MILLISECONDS.toHours(durationMs + HALF_MINUTE_MS)

    /** Minutes past the whole hours of [durationMs], rounded to the nearest minute. */
    fun minutesPastHour(durationMs: Long): Long =
        TimeUnit.MILLISECONDS.toMinutes(durationMs + HALF_MINUTE_MS) % 60

    /** Minutes of [durationMs], rounded to the nearest minute. */
    fun roundedMinutes(durationMs: Long): Long = TimeUnit.MILLISECONDS.toMinutes(durationMs + HALF_MINUTE_MS)

    private const val HALF_MINUTE_MS = 30_000L
}
