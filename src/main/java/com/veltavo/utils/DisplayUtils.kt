package com.veltavo.utils

import android.content.Context
import android.graphics.Point

/** Facts about the device's display. */
object DisplayUtils {
    /** The display's size in pixels (x the width, y the height), as the display metrics give it. */
    @JvmStatic
    fun getDisplaySize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
