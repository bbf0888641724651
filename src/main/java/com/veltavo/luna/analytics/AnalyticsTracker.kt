package com.veltavo.luna.analytics

/** What an analytics event is about, such as the page request that was loaded. */
interface AnalyticsEventData

/** A tracker of the SDK's events, told each event with what it is about (null when it stands alone). */
interface AnalyticsTracker {
    fun trackEvent(event: BaseAnalyticsEvent, id: AnalyticsEventData?)
}
