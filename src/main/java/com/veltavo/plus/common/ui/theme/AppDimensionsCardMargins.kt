package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The margins around one card in its list; the list row is the card's height plus top and bottom.
 */
data class CardMargins(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
) {
    fun scale(factor: Float) = CardMargins(
        start = scaleValue(start, factor),
        top = scaleValue(top, factor),
        end = scaleValue(end, factor),
        bottom = scaleValue(bottom, factor),
    )
}

/**
 * Card margin specifications: the primary (episode list) video card, and its variant for small
 * layouts, which keeps less room at the sides.
 */
data class AppDimensionsCardMargins(
    val primaryVideoCard: CardMargins = CardMargins(24.dp, 8.dp, 24.dp, 16.dp),
    val smallPrimaryVideoCard: CardMargins = CardMargins(16.dp, 8.dp, 16.dp, 16.dp),
) {
    fun scale(factor: Float) = AppDimensionsCardMargins(
        primaryVideoCard = primaryVideoCard.scale(factor),
        smallPrimaryVideoCard = smallPrimaryVideoCard.scale(factor),
    )
}
