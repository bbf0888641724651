/*
 * Decides whether casting can be offered on this device by combining a Play Services check, an
 * emulator check and a cast context lookup.
 */
package com.veltavo.plus.cast

import android.content.Context
import com.veltavo.newCommons.DeviceUtils
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class CastAvailabilityChecker(
    private val context: Context
) {
    fun isCastAvailable(): Boolean {
        val isAbleToCast = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        val isEmulatorRunning = DeviceUtils.isEmulator(context)
        // The two flags are always computed, but the shared cast context is requested only when
        // Play Services reports success and the device is not an emulator. Any exception thrown
        // while getting it counts as unavailable.
        return isAbleToCast && !isEmulatorRunning && try {
            CastContext.getSharedInstance(context)
            true
        } catch (e: Exception) {
            false
        }
    }
}
