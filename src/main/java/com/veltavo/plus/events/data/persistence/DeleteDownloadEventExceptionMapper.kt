/*
 * Returns any exception unchanged; updateDownloadId uses the single shared instance as its
 * runCatchingSuspend transform.
 */
package com.veltavo.plus.events.data.persistence

internal class DeleteDownloadEventExceptionMapper private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = DeleteDownloadEventExceptionMapper()
    }

}
