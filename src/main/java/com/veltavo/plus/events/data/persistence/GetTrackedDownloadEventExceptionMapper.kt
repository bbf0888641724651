/*
 * Returns the exception it is given unchanged; getEventMetadata passes this shared instance to
 * runCatchingSuspend as transform.
 */
package com.veltavo.plus.events.data.persistence

internal class GetTrackedDownloadEventExceptionMapper private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = GetTrackedDownloadEventExceptionMapper()
    }

}
