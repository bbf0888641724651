package com.veltavo.android.events.exceptions

/** A failure of the event stream (building, sending or handling events). */
open class DiscoveryEventsException(cause: Throwable? = null, message: String? = cause?.message) :
    Exception(message, cause)
