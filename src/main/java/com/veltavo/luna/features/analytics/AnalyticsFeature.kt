package com.veltavo.luna.features.analytics

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsEventListener
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.ScreenViewEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK's analytics: each tracked event goes to every handler the app added, in the order added. */
class AnalyticsFeature : UserAnalyticsFeature {
    private val handlers = CopyOnWriteArrayList<AnalyticsEventListener>()

    fun addEventHandlers(eventHandlers: List<AnalyticsEventListener>) {
        handlers.addAll(eventHandlers)
    }

    /** The page of the last screen view the SDK's page screens tracked; null before any page is shown. */
    @Volatile
    var lastViewedPage: PageLoadRequest? = null
        private set

    override fun trackEvent(event: BaseAnalyticsEvent, payload: Any?) {
        if (event is ScreenViewEvent && payload is PageLoadRequest) lastViewedPage = payload
        val context = AnalyticsEventContext(payload)
        handlers.forEach { it.onEvent(event, context) }
    }
}
