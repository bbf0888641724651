/*
 * Draws the fixed tintedIcon image with its string description, tinted in the theme's
 * primaryThreeDefault colour.
 */
package com.veltavo.plus.components.ui.icons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.ComponentImages
import com.veltavo.plus.components.ui.ComponentStrings

@Composable
internal fun TintedIcon(
    modifier: Modifier = Modifier
) {
    // Painter and description are not parameters here, so every use shows the same image and
    // label, and callers can change only the modifier.
    Icon(
        painter = painterResource(id = ComponentImages.tintedIcon),
        contentDescription = stringResource(ComponentStrings.tintedIconDescription),
        modifier = modifier,
        tint = AppThemeAccessors.colors.primaryThreeDefault
    )
}
