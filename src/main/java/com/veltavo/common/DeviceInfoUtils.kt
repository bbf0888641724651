package com.veltavo.common

import android.content.Context
import android.os.Build
import android.view.View

/** The device helpers of DeviceUtils2.kt, as the player's classes call them. */
object DeviceUtils2 {
    /** Whether the layout runs right to left (such as for Arabic or Hebrew). */
    @JvmStatic
    fun isLayoutRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The Android version, such as "14". */
    @JvmStatic
    fun osVersion(context: Context): String = Build.VERSION.RELEASE.orEmpty()

    /** The [DeviceType] name of the platform (see platformName). */
    @JvmStatic
    fun platform(context: Context): String = context.platformName()

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.isTablet()
}
