package com.veltavo.plus.common.extensions

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** The height of the display cutout at the top of [this] activity's window; 0 without a cutout or before its window is attached. */
@RequiresApi(Build.VERSION_CODES.P)
fun Activity.getDisplayCutoutTop(): Int =
    window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
