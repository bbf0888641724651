/*
 * Shows a price followed by a slash and its billing period, all in one theme colour and one font
 * size.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import com.veltavo.plus.common.extensions.toDisplayText
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.price
import com.veltavo.plus.monetization.subscription.domain.models.PriceInfo

/**
 * The default fontSize is read from the theme typography during composition, so callers only pass
 * it to override the theme size.
 */
@Composable
internal fun PriceDisplay(
    modifier: Modifier = Modifier,
    price: PriceInfo,
    fontSize: TextUnit = AppThemeAccessors.typography.price.fontSize,
) = Row(modifier = modifier) {
    // The three texts sit side by side in this order: the price text, a literal slash, then the
    // period's display text.
    BadgeText(text = price.text, fontSize = fontSize, textColor = AppThemeAccessors.colors.priceText)
    BadgeText(text = "/", fontSize = fontSize, textColor = AppThemeAccessors.colors.priceText)
    BadgeText(
        text = price.period.toDisplayText(),
        fontSize = fontSize,
        textColor = AppThemeAccessors.colors.priceText,
    )
}
