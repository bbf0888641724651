package com.blueshift.util

import android.content.Context
import java.util.UUID

/** Stand-in for the Blueshift SDK's device helper (not served): a random id kept for the install. */
object DeviceUtils {
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("blueshift_device", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }
}
