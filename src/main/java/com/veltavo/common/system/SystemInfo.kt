package com.veltavo.common.system

import android.os.Build

/** Facts about the device's build. */
object SystemInfo {
    @JvmStatic
    fun manufacturer(): String = Build.MANUFACTURER.orEmpty()
}
