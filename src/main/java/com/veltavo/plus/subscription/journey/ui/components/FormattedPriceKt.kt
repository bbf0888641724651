package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.monetization.subscription.domain.models.PriceInfo

/**
 * Displays the formatted price with a strike-through divider laid over it.
 *
 * @param modifier the modifier applied to the container.
 * @param price the price information to display.
 * @param primaryTextColor the main color associated to price.
 * @param supportTextColor the secondary color associated to price.
 */
@Composable
public fun FormattedPrice(
    modifier: Modifier = Modifier,
    price: PriceInfo,
    primaryTextColor: Color = AppThemeAccessors.colors.textPrimary,
    supportTextColor: Color = AppThemeAccessors.brandColors.primary01.color,
) {
    // IntrinsicSize.Min makes the box only as tall as the badge text, so the centered divider
    // lands on the text's midline instead of a larger incoming height.
    Box(
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        // Drawn first so the divider, declared after it, is painted on top and reads as a
        // strike-through.
        BadgeText(
            spannedString = price.priceText,
            modifier = Modifier.testTag("platformFormattedPrice"),
            badgeBackgroundColor = supportTextColor,
            badgeTextColor = primaryTextColor,
        )
        // Aligned to the center of the box, which matches the badge height, so the line crosses
        // the price horizontally.
        Divider(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("strikeThroughDivider"),
            color = AppThemeAccessors.colors.onSurface,
            thickness = AppThemeAccessors.layout.divider.thickness,
        )
    }
}
