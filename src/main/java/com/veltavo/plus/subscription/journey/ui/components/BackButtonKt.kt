/*
 * Draws a clickable back icon whose click calls the caller's callback. The icon itself comes from
 * the shared iconContent lambda in ComponentSingletons.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun BackButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onBackClicked: () -> Unit,
) {
    IconButton(
        modifier = modifier,
        onClick = { onBackClicked() },
        enabled = enabled,
        content = ComponentSingletons.iconContent,
    )
}
