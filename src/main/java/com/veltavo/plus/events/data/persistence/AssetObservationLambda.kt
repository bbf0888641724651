/*
 * Returns any exception unchanged; countTrackedEvents hands its shared instance to
 * runCatchingSuspend as the transform.
 */
package com.veltavo.plus.events.data.persistence

internal class AssetObservationLambda private constructor() : (Exception) -> Exception {
    override fun invoke(it: Exception): Exception {
        return it
    }

    companion object {
        val instance = AssetObservationLambda()
    }

}
