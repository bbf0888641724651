package com.veltavo.luna.analytics

/** What an analytics event is about, such as the page request that was loaded. */
interface AnalyticsEventData

/** A tracker of the SDK's events, told each event with what it is about (null when it stands alone). */
interface AnalyticsTracker : AnalyticsEventListener {
    fun trackEvent(event: BaseAnalyticsEvent, id: AnalyticsEventData?)

    /** As a handler of the analytics feature: the event's payload is what it is about. */
    override fun onEvent(event: BaseAnalyticsEvent, callback: AnalyticsEventContext?) =
        trackEvent(event, callback?.payload as? AnalyticsEventData)
}
