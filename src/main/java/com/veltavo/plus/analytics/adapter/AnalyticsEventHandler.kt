package com.veltavo.plus.analytics.adapter

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.BaseAnalyticsEvent

/** Handles one of the SDK's analytics events in the app (such as picture-in-picture enter and exit). */
interface AnalyticsEventHandler {
    suspend fun onAnalyticsEvent(event: BaseAnalyticsEvent, extra: AnalyticsEventContext)
}
