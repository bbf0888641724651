package com.veltavo.plus.components.presentation.models.text.time

/**
 * The time line of a card or label, in the forms its views format: plain or wrapped text, a range,
 * a relative day with a time, a duration, or none. Views that don't know a form show nothing.
 */
sealed class TimeStampModel {
    /** No time to show. */
    object None : TimeStampModel()

    /** The default line of a live item ("Watch live"). */
    object TimeStampDefaults : TimeStampModel()

    data class Plain(val text: String) : TimeStampModel()
    data class Raw(val text: String) : TimeStampModel()
    data class Custom(val text: String) : TimeStampModel()
    data class TextStamp(val text: String) : TimeStampModel()

    /** "%s ago". */
    data class Ago(val text: String) : TimeStampModel()

    /** "until %s". */
    data class Until(val text: String) : TimeStampModel()

    data class Range(val first: String, val second: String) : TimeStampModel()
    data class Triple(val first: String, val second: String, val third: String) : TimeStampModel()

    /** A duration, as text parts. */
    data class Nested(val time: TimeText) : TimeStampModel()
    data class Text(val time: TimeText) : TimeStampModel()

    /** Starts today / tomorrow at [time]. */
    data class TodayStamp(val time: String) : TimeStampModel()
    data class TodayWithTime(val time: String) : TimeStampModel()
    data class TomorrowStamp(val time: String) : TimeStampModel()

    data class Today(val value: String) : TimeStampModel()
    data class Tomorrow(val value: String) : TimeStampModel()
    data class TimeLabel(val value: String) : TimeStampModel()
    data class Label(val value: String) : TimeStampModel()

    /** Progress through a playable item, in milliseconds. */
    data class Elapsed(val duration: Long, val elapsed: Long) : TimeStampModel()
    data class Remaining(val total: Long, val elapsed: Long, val remaining: Long) : TimeStampModel()
}
