package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Base spacing tokens following a consistent scale
 */
data class Spacing(
    // Extra extra small spacing
    val xxs: Dp = 2.dp,
    // Super small spacing
    val xs: Dp = 4.dp,
    // Small spacing
    val s: Dp = 8.dp,
    // Medium spacing
    val m: Dp = 12.dp,
    // Large spacing
    val l: Dp = 16.dp,
    // Extra large spacing
    val xl: Dp = 20.dp,
    // Extra extra large spacing
    val xxl: Dp = 24.dp
) {
    // The names the downloads composables read, on the scale above.
    val small: Dp get() = s
    val medium: Dp get() = m
    val regular: Dp get() = m
    val normal: Dp get() = l
    val large: Dp get() = l
    val xLarge: Dp get() = xl
    val horizontal: Dp get() = l
    val vertical: Dp get() = s
    val pageMargin: Dp get() = l
    val itemSpacing: Dp get() = s
    // The subscription journey's name (its top bar logo is three of these high).
    val secondary: Dp get() = s
    // The subscription journey's names on the same scale.
    val primary: Dp get() = l
    val v_3: Dp get() = xs
    val v_6: Dp get() = s
    val v_12: Dp get() = m
    val spacer12: Dp get() = m
    val smallPadding: Dp get() = s
    val defaultPadding: Dp get() = l
    val titleTopPadding: Dp get() = xxl
    /** The width unit of the journey's content column (a tablet caps it at 2.8 units). */
    val contentWidthUnit: Dp get() = 160.dp
}

/** A size [factor] times this one (the subscription journey's top bar). */
fun Dp.multipliedBy(factor: Float): Dp = this * factor
