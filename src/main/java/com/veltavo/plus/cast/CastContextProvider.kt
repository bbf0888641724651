/*
 * Returns the shared cast context only when the availability checker allows it, and null
 * otherwise, so callers must handle null.
 */
package com.veltavo.plus.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

class CastContextProvider(
    private val castAvailabilityChecker: CastAvailabilityChecker,
    private val context: Context
) {
    fun getCastContext(): CastContext? {
        return if (castAvailabilityChecker.isCastAvailable()) {
            CastContext.getSharedInstance(context)
        } else {
            null
        }
    }
}
