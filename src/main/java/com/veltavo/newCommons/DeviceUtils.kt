package com.veltavo.newCommons

import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.View
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Facts about the device the app runs on: its kind (TV, tablet, phone), its maker and whether it is
 * an emulator.
 */
object DeviceUtils {
    private const val AMAZON = "Amazon"
    private const val FIRE_TV_FEATURE = "amazon.hardware.fire_tv"

    @JvmStatic
    fun isAmazonDevice(context: Context): Boolean = Build.MANUFACTURER.equals(AMAZON, ignoreCase = true)

    @JvmStatic
    fun isFireTv(context: Context): Boolean =
        isAmazonDevice(context) && context.packageManager.hasSystemFeature(FIRE_TV_FEATURE)

    /** A television that is not an Amazon device. */
    @JvmStatic
    fun isAndroidTv(context: Context): Boolean = context.isTv() && !isAmazonDevice(context)

    /** Follows the `isTablet` resource, which the large-screen resource sets switch on. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    @JvmStatic
    fun deviceType(context: Context): DeviceType = when {
        context.isTv() -> DeviceType.TELEVISION
        isTablet(context) -> DeviceType.TABLET
        else -> DeviceType.MOBILE
    }

    @JvmStatic
    fun isEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.startsWith("sdk")

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** The activity that hosts [view], or null when its context wraps none. */
    @JvmStatic
    fun findActivity(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(view: View): Activity? = findActivity(view)
}
