package com.veltavo.android.events.exceptions

/** A delivery failure worth another try (the network failed); the events are kept. */
class RecoverableException(cause: Throwable) : DiscoveryEventsException(cause.message, cause)
