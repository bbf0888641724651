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
)
