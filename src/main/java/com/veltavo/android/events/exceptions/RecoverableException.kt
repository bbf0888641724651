package com.veltavo.android.events.exceptions

/** A failure after which the events may be sent again (for example a network error). */
class RecoverableException(cause: Throwable) : DiscoveryEventsException(cause)
