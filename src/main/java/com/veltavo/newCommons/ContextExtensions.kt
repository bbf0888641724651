package com.veltavo.newCommons

import android.content.Context
import android.os.Build

/** Whether the device runs the app with a tablet's layouts. */
fun Context.isTablet(): Boolean = getDeviceType(this) == DeviceType.TABLET

/** Whether the device is a television; the same as [isTv]. */
fun Context.isTV(): Boolean = isTv()

/** Whether the device is a television; the same as [isTV]. */
fun Context.isTvDevice(): Boolean = isTV()

/** The platform the app runs on: Amazon's Fire OS or Fire TV by the maker, else Android or Android TV. */
fun Context.clientPlatform(): Platform {
    val amazon = Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
    return when {
        amazon && isTV() -> Platform.FIRETV
        amazon -> Platform.FIREOS
        isTV() -> Platform.ANDROIDTV
        else -> Platform.ANDROID
    }
}

/** The device's maker and model, as user agents name it (the model alone when it already starts with the maker). */
fun Context.deviceName(): String {
    val model = Build.MODEL.orEmpty()
    val manufacturer = Build.MANUFACTURER.orEmpty()
    return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
}
