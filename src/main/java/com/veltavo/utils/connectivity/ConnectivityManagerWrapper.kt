package com.veltavo.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager

/** Hands out the system's ConnectivityManager; null where the system has none. */
class ConnectivityManagerWrapper(private val context: Context) {
    fun getConnectivityManager(): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
