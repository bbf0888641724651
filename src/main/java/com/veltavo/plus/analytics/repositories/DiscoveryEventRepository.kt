/*
 * Passes discovery payloads, the force-send flag and the connection type unchanged from the
 * AnalyticsRepository interface to an AnalyticsService.
 */
package com.veltavo.plus.analytics.repositories

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.plus.analytics.services.AnalyticsService

class DiscoveryEventRepository(private val discoveryEventTracker: AnalyticsService) : AnalyticsRepository {
    override fun trackEvent(payload: IDiscoveryPayload, forceSend: Boolean) {
        discoveryEventTracker.trackEvent(payload, forceSend)
    }

    override fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        discoveryEventTracker.setConnectionType(connectionType)
    }
}
