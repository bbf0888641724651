/*
 * Returns the given exception unchanged; updateTrackedEvent supplies the shared instance as
 * runCatchingSuspend's transform argument.
 */
package com.veltavo.plus.events.data.persistence

internal class SaveDownloadEventExceptionMapper private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = SaveDownloadEventExceptionMapper()
    }

}
