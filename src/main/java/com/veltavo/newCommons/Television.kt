package com.veltavo.newCommons

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Whether the device runs in television UI mode (Android TV, Fire TV).
 */
fun Context.isTv(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
