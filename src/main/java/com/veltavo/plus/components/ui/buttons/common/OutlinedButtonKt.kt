/*
 * Builds the shared outlined button: a full-width Material outlined button at the theme's button
 * height and shape. Its border, text and content tint all use the one outlineColor. Callers such
 * as OutlinedTextButton choose that colour, and the optional content slot renders before the label
 * in the button's row.
 */
package com.veltavo.plus.components.ui.buttons.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton as MaterialOutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.button
import com.veltavo.plus.common.ui.theme.outlinedButtonBackground

@Composable
public fun OutlinedButton(
    text: String,
    onClick: () -> Unit,
    outlineColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = ComposableSingletons.emptyContent
) {
    // The caller's modifier comes first, so any size it sets bounds the fillMaxWidth and height
    // applied after it.
    MaterialOutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(AppThemeAccessors.dimensions.button.height),
        shape = AppThemeAccessors.shapes.button,
        border = BorderStroke(1.dp, outlineColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppThemeAccessors.colors.outlinedButtonBackground,
            contentColor = outlineColor
        )
    ) {
        // content() runs before the label, so an icon appears ahead of the text.
        content()
        // The horizontal padding separates the label from any content drawn before it.
        LabelText(
            text,
            Modifier.padding(horizontal = AppThemeAccessors.dimensions.spacing.horizontal),
            outlineColor
        )
    }
}
