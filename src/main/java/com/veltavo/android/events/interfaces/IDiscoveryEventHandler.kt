package com.veltavo.android.events.interfaces

import com.veltavo.android.events.exceptions.DiscoveryEventsException

/** Told how a batch of events sent at [timestamp] fared. */
interface IDiscoveryEventHandler {
    fun onSuccess(timestamp: Long)

    fun onError(error: DiscoveryEventsException)
}
