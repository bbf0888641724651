package com.veltavo.plus.analytics.repositories

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** Where the app's analytics trackers send their events. */
interface AnalyticsRepository {
    fun trackEvent(payload: IDiscoveryPayload, forceSend: Boolean = false)

    fun setConnectionType(connectionType: ClientAttributes.ConnectionType)
}
