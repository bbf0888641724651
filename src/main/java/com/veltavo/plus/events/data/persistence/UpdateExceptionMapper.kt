/*
 * Returns the exception unchanged; updateVideoId passes the shared instance to runCatchingSuspend
 * as its transform.
 */
package com.veltavo.plus.events.data.persistence

internal class UpdateExceptionMapper private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = UpdateExceptionMapper()
    }

}
