package com.veltavo.plus.components.presentation.models.text.downloads

/**
 * An object to indicate what type of weekday label will be displayed. Used for example in
 * [ExpiryState.Expiring]
 *
 */
sealed class DayLabel {
    /**
     * Day carries a name string and compares by value, unlike the fixed labels below, which are
     * singletons.
     */
    data class Day(val name: String) : DayLabel()
    object DayLabelToday : DayLabel()
    object DayLabelTomorrow : DayLabel()
    object DayLabelYesterday : DayLabel()
    object DayLabelWeekend : DayLabel()
    object DayLabelWeekday : DayLabel()
    object DayLabelSoon : DayLabel()
    object DayLabelLater : DayLabel()
}
