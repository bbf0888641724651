package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.models.AnalyticsEvent

/**
 * Turns a timing event into the attributes recorded with it: its duration in ms and, for the app
 * start, the platform it started on.
 */
class AppStartTimeEventMapper {

    fun map(event: AnalyticsEvent): Map<String, Any> {
        val params = mutableMapOf<String, Any>("duration" to event.getDuration())
        if (event is AnalyticsEvent.Platform) params["platform"] = event.platformName
        return params
    }
}
