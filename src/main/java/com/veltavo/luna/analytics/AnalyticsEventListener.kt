package com.veltavo.luna.analytics

/** An app handler of the SDK's analytics events. */
interface AnalyticsEventListener {
    fun onEvent(event: BaseAnalyticsEvent, callback: AnalyticsEventContext?)
}
