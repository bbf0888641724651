/*
 * Returns the given exception as is; insertEventMetadata supplies this one shared instance as
 * runCatchingSuspend's transform.
 */
package com.veltavo.plus.events.data.persistence

internal class SaveTrackedDownloadEventExceptionMapper private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = SaveTrackedDownloadEventExceptionMapper()
    }

}
