package com.veltavo.luna.features.analytics

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsEventListener
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK's analytics: each tracked event goes to every handler the app added, in the order added. */
class AnalyticsFeature : UserAnalyticsFeature {
    private val handlers = CopyOnWriteArrayList<AnalyticsEventListener>()

    fun addEventHandlers(eventHandlers: List<AnalyticsEventListener>) {
        handlers.addAll(eventHandlers)
    }

    override fun trackEvent(event: BaseAnalyticsEvent, payload: Any?) {
        val context = AnalyticsEventContext(payload)
        handlers.forEach { it.onEvent(event, context) }
    }
}
