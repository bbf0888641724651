package com.veltavo.playerview

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes and lists as the player's views measure them. */
object ListUtils {
    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** A list of [size] items has something to show. */
fun isValidSize(size: Int): Boolean = size > 0
