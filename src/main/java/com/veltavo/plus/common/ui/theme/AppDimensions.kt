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

    // The names the downloads composables read, on the dimensions above.
    val spaces: Spacing get() = spacing
    val contentPadding: Spacing get() = spacing
    val spacingFourSided: HeaderDimension get() = HeaderDimension(spacing.l, spacing.s, spacing.l, spacing.s)
    val toolbar: ToolbarDimensions get() = ToolbarDimensions(spacing.xs, spacing.s, spacing.l)
    val compositions: CompositionDimensions get() = CompositionDimensions(HeaderDimensions(sizes.xl, sizes.m, spacing.l))

    fun listHorizontalPadding(): Dp = spacing.l

    // The subscription journey's dimensions, on the spacing and sizes above.
    val planCard: PlanCardDimensions get() = PlanCardDimensions(width = sizes.xxl * 2)
    val badge: BadgeDimensions get() = BadgeDimensions(spacing.xs, spacing.s, spacing.xxs)
    val plan: PlanDimensions get() = PlanDimensions(borderRadius = spacing.s, contentPadding = spacing.xs)
    val listSpacing: ListSpacing get() = ListSpacing(listItemSpacing = spacing.s, listItemBigSpacing = spacing.l)
}
