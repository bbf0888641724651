package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Sizes for views that hold composables: a theme size grown with a scale (such as the user's font
 * scale), and that size in pixels of the display.
 */
object ThemeScale {
    fun scaledSize(size: Dp, scale: Float): Dp = scaleByFontScale(size, scale)

    fun toPixels(size: Dp): Int = dpToPx(size)
}
