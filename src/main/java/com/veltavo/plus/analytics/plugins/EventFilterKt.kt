/*
 * Returns true only for PiPEnter and PiPExit events, so callers can drop every other analytics
 * event.
 */
package com.veltavo.plus.analytics.plugins

import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.PiPEnter
import com.veltavo.luna.analytics.PiPExit

fun BaseAnalyticsEvent.isTrackableEvent(): Boolean = when (this) {
    is PiPEnter, is PiPExit -> true

    else -> false
}
