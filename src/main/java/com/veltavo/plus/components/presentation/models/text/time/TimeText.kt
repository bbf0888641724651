package com.veltavo.plus.components.presentation.models.text.time

/**
 * A duration as text parts: minutes alone, or hours and minutes (1 h 5 min is Pair2(1, 5)).
 */
sealed class TimeText {
    data class Single(val minutes: Int) : TimeText()
    data class Pair2(val hours: Int, val minutes: Int) : TimeText()
}
