/*
 * Returns each exception as received; getTrackedEvent passes the single shared instance to
 * runCatchingSuspend as transform.
 */
package com.veltavo.plus.events.data.persistence

internal class GetDownloadEventExceptionMapper private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = GetDownloadEventExceptionMapper()
    }

}
