package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Base dimensions specification that supports all UI dimension needs.
 * These values serve as the base for responsive scaling.
 */

class AppDimensions(
    // Base spacing system
    val spacing: Spacing,

    // Common sizes
    val sizes: Size,

    // Card dimensions
    val cards: AppDimensionsCards,

    // Header dimensions
    val headers: AppDimensionsHeaders,

    // Elevation
    val elevation: Dp = spacing.xs,

    // Margins around cards in their lists
    val cardMargins: AppDimensionsCardMargins = AppDimensionsCardMargins()
) {

    /**
     * Creates a new scaled instance of AppDimensions
     */
    fun scale(factor: Float): AppDimensions {
        // Elevation is passed explicitly so it scales with the others; relying on the default
        // would copy the already scaled spacing.xs.
        return AppDimensions(
            spacing = spacing.scale(factor),
            sizes = sizes.scale(factor),
            elevation = scaleValue(elevation, factor),
            cards = cards.scale(factor),
            headers = headers.scale(factor),
            cardMargins = cardMargins.scale(factor)
        )
    }
}
