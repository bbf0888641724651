package com.veltavo.luna.features.analytics

import com.veltavo.luna.analytics.BaseAnalyticsEvent

/** Sends the SDK's analytics events to the app. */
interface AnalyticsTracker {
    /**
     * Tracks [event] with what it is about: the page request, the component or the payload of the
     * action (such as a restore's); null when the event stands alone.
     */
    fun trackEvent(event: BaseAnalyticsEvent, payload: Any?)

    fun track(event: BaseAnalyticsEvent) = trackEvent(event, null)
}

/** The app's tracker of the SDK's user and page events. */
interface UserAnalyticsFeature : AnalyticsTracker
