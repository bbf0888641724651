package com.veltavo.android.events.exceptions

/** A failure to deliver events to the event stream. */
open class DiscoveryEventsException(message: String?, cause: Throwable? = null) : Exception(message, cause)
