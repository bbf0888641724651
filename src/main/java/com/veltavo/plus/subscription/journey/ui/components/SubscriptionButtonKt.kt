/*
 * Provides a button with full-width centred text that hands a caller-chosen item back to its click
 * handler, and dims itself when disabled.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * The function is generic over the item type, so the callback receives the exact value passed in,
 * for example a PlanCta, without a cast.
 */
@Composable
public fun <T> SubscriptionButton(
    text: String,
    backgroundColor: Color,
    item: T,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // A disabled button is drawn at 40% opacity on top of the disabled background colour, and this
    // alpha fades the label as well.
    val alpha = if (enabled) 1f else 0.4f
    Button(
        modifier = modifier.alpha(alpha),
        enabled = enabled,
        onClick = { onClick(item) },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = AppTheme.colours.backgroundDisabled,
        ),
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colours.textUtility,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
