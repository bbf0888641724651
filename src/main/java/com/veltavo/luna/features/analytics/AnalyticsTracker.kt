package com.veltavo.luna.features.analytics

import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** Sends the SDK's analytics events to the app. */
interface AnalyticsTracker {
    fun track(event: BaseAnalyticsEvent)
}

/** Tracks events of a page; the request tells which page. */
interface UserAnalyticsFeature : AnalyticsTracker {
    fun trackEvent(event: BaseAnalyticsEvent, request: PageLoadRequest?)

    override fun track(event: BaseAnalyticsEvent) = trackEvent(event, null)
}
