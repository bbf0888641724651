package com.veltavo.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager

/** Gives the system's connectivity service, or null where the device has none. */
class ConnectivityManagerWrapper(private val context: Context) {
    fun getConnectivityManager(): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
