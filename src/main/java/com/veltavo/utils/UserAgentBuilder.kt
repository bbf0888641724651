package com.veltavo.utils

import android.os.Build

/** The device facts that make up the player's user agent, from the device's build. */
open class UserAgentBuilder : BuildInfo {
    override fun brand(): String = Build.BRAND.orEmpty()

    override fun manufacturer(): String = Build.MANUFACTURER.orEmpty()

    override fun model(): String = Build.MODEL.orEmpty()
}
