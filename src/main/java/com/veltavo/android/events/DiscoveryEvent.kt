package com.veltavo.android.events

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/**
 * One event as the event stream receives it: its type (the payload's kind, e.g. "browse"), when it
 * happened, whether it was recorded offline, the client and product it came from, and the payload.
 */
class DiscoveryEvent(
    val type: String,
    val timestamp: Long,
    val offline: Boolean,
    val client: ClientAttributes?,
    val product: ProductAttributes?,
    val payload: IDiscoveryPayload,
)
