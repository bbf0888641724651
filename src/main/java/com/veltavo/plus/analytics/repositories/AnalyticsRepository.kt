package com.veltavo.plus.analytics.repositories

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/**
 * Where the app's analytics trackers send their events. The trackers call the send under several
 * names (sendEvent, track, trackPayload); each is trackEvent.
 */
interface AnalyticsRepository {
    fun trackEvent(payload: IDiscoveryPayload, forceSend: Boolean = false)

    fun setConnectionType(connectionType: ClientAttributes.ConnectionType)

    fun sendEvent(payload: IDiscoveryPayload) = trackEvent(payload)

    fun track(payload: IDiscoveryPayload) = trackEvent(payload)

    fun trackPayload(payload: IDiscoveryPayload, forceSend: Boolean = false) = trackEvent(payload, forceSend)
}
