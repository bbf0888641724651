package com.veltavo.android.events.interfaces

import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.exceptions.DiscoveryEventsException

/** Sends batches of events to the event stream's endpoint. */
interface IHttpService {
    fun onError(error: DiscoveryEventsException)

    fun sendData(items: List<DiscoveryEvent?>?, handler: IDiscoveryEventHandler?, timestamp: Long)
}
