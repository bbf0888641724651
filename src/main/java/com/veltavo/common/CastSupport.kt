package com.veltavo.common

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Casting needs Google Play services on the device; without them there is no cast framework to
 * reach a receiver through.
 */
fun Context.isCastSupported(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
