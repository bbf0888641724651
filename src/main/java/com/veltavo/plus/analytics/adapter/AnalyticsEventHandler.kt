package com.veltavo.plus.analytics.adapter

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.BaseAnalyticsEvent

/** Handles one of the SDK's analytics events in the app (such as picture-in-picture enter and exit). */
interface AnalyticsEventHandler {
    suspend fun onAnalyticsEvent(event: BaseAnalyticsEvent, extra: AnalyticsEventContext)

    /** The event as the SDK's listeners get it, with its context possibly missing. */
    suspend fun handleEvent(event: BaseAnalyticsEvent, extras: AnalyticsEventContext?) =
        onAnalyticsEvent(event, extras ?: AnalyticsEventContext(null))
}
