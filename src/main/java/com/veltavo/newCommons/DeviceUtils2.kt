package com.veltavo.newCommons

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Device and context helpers shared by the app's libraries. */
object DeviceUtils2 {
    /** The window insets the root of [view]'s window got; null before the view is attached. */
    @JvmStatic
    fun getWindowInsets(view: View): WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view)

    /** The display cutout (notch) of [view]'s window; null without one or before the view is attached. */
    @JvmStatic
    fun findDisplayCutoutCompat(view: View): DisplayCutoutCompat? = getWindowInsets(view)?.displayCutout

    /** The activity [context] belongs to, unwrapping context wrappers; null for an application or service context. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The activity whose window holds [view]. */
    @JvmStatic
    fun findActivity(view: View): Activity? = findActivity(view.context)

    /** The device's maker and model, e.g. "Google Pixel 8". */
    @JvmStatic
    fun getDeviceName(context: Context): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The [Platform] the app runs on: Amazon devices are Fire TV or Fire OS, other televisions Android TV. */
    @JvmStatic
    fun getPlatformName(context: Context): String = when {
        DeviceUtils.isAmazonDevice(context) && context.isTv() -> Platform.FIRETV
        DeviceUtils.isAmazonDevice(context) -> Platform.FIREOS
        context.isTv() -> Platform.ANDROIDTV
        else -> Platform.ANDROID
    }.name

    @JvmStatic
    fun getActivity(view: View): Activity? = findActivity(view)

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.isTablet()

    /** A phone: neither a tablet nor a television. */
    @JvmStatic
    fun isMobile(context: Context): Boolean = context.isMobileDevice()

    @JvmStatic
    fun isLandscape(context: Context): Boolean = context.isLandscape()

    /** The platform's name, as [getPlatformName]. */
    @JvmStatic
    fun getPlatform(context: Context): String = getPlatformName(context)

    @JvmStatic
    fun isAndroidPlatform(context: Context): Boolean = getPlatformName(context) == Platform.ANDROID.name

    /**
     * Devices that run short of memory (low-RAM devices) ask the image service for lighter images
     * (a lower quality) instead of its default.
     */
    @JvmStatic
    fun usesCustomImageOptimizer(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager)?.isLowRamDevice == true

    /** The system name a user agent carries for this device: "Android", or the platform's name elsewhere. */
    @JvmStatic
    fun getUserAgentPostFix(context: Context): String =
        if (isAndroidPlatform(context)) "Android" else getPlatformName(context)
}
