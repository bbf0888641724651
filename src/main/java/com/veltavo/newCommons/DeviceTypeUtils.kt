package com.veltavo.newCommons

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.veltavo.plus.R

/** The kind of device the app runs on: a television by its UI mode, a tablet by its resources, else a phone. */
fun getDeviceType(context: Context): DeviceType {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return when {
        uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TELEVISION
        context.resources.getBoolean(R.bool.isTablet) -> DeviceType.TABLET
        else -> DeviceType.MOBILE
    }
}

/** The current screen orientation ([Configuration.ORIENTATION_PORTRAIT] or [Configuration.ORIENTATION_LANDSCAPE]). */
fun getScreenOrientation(context: Context): Int = context.resources.configuration.orientation
