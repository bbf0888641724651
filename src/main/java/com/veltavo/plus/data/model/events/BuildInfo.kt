package com.veltavo.plus.data.model.events

import android.os.Build

/** The device the client runs on, as the event attributes report it. */
data class BuildInfo(
    val brand: String? = Build.BRAND,
    val manufacturer: String? = Build.MANUFACTURER,
    val model: String? = Build.MODEL,
    val type: String? = Build.TYPE,
)

/** The product the events name (the product of the app's realm config). */
object ProductInfo {
    fun getProduct(): String = "dplus"
}
