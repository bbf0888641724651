/*
 * Draws a full-width, rounded button filled with the theme's primary colour, with an optional icon
 * placed before a padded label. Its colours, touch-target height, shape and spacing are all read
 * from AppThemeAccessors each time it composes.
 */
package com.veltavo.plus.components.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.colours
import com.veltavo.plus.common.ui.theme.full
import com.veltavo.plus.common.ui.theme.minimumTouchTarget

@Composable
fun ContainedButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: @Composable () -> Unit = ContainedButtonComposables.emptyContent,
) {
    val backgroundColour = AppThemeAccessors.colours().primary
    val textColour = AppThemeAccessors.colours().onPrimary
    Button(
            onClick = onClick,
            modifier = modifier
                    .fillMaxWidth()
                    .height(AppThemeAccessors.dimensions.sizes.minimumTouchTarget),
            shape = AppThemeAccessors.shapes.full,
            colors =
                    ButtonDefaults.buttonColors(
                            backgroundColor = backgroundColour,
                            contentColor = textColour,
                    ),
    ) {
        // The icon is emitted before the label, so it appears at the start of the button's content
        // row.
        icon()

        // The label has medium horizontal spacing on both sides and is coloured onPrimary, the
        // same value used as the content colour above.
        LabelText(
                text,
                Modifier.padding(horizontal = AppThemeAccessors.dimensions.spacing.medium),
                AppThemeAccessors.colours().onPrimary,
        )
    }
}
