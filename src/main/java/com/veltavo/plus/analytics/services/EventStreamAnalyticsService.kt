/*
 * Adapts a DiscoveryEventManager to the AnalyticsService interface. The factory function returns
 * an EventStreamAnalyticsService, and each of its methods passes straight through to that one
 * manager: publishing events, setting the connection type and exposing the error stream.
 */
package com.veltavo.plus.analytics.services

import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import io.reactivex.Observable

/** The app's AnalyticsService: events go to the event stream through its DiscoveryEventManager. */
fun AnalyticsService(eventManager: DiscoveryEventManager): AnalyticsService = EventStreamAnalyticsService(eventManager)

internal class EventStreamAnalyticsService(private val eventManager: DiscoveryEventManager) : AnalyticsService {

    override fun trackEvent(event: IDiscoveryPayload, isOffline: Boolean) {
        // isOffline is handed to publish unchanged; this class adds no offline handling of its
        // own.
        eventManager.publish(event, isOffline)
    }

    override fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        eventManager.setConnectionType(connectionType)
    }

    override fun getTrackingErrors(): Observable<String> = eventManager.errors
}
