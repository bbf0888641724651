/*
 * Draws an outline-style button by passing its label, click handler, modifier and icon slot to
 * OutlinedButton, together with the palette's active outline colour.
 */
package com.veltavo.plus.components.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.palette
import com.veltavo.plus.components.ui.buttons.common.OutlinedButton

@Composable
fun ThemedButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: @Composable () -> Unit = ThemedButtonComposables.emptyContent,
) {
    val buttonModifier = modifier
    val buttonContent = icon
    val activeOutlineColour =
            AppThemeAccessors.palette().activeOutlineColour
    // The arguments are positional, so they must stay in the order of OutlinedButton's parameters.
    OutlinedButton(text, onClick, activeOutlineColour, buttonModifier, buttonContent)
}
