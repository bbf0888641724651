package com.veltavo.android.events

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** One event of the event stream: its payload and when it happened (epoch milliseconds). */
class DiscoveryEvent(val payload: IDiscoveryPayload, val timestamp: Long = System.currentTimeMillis())
