/*
 * Draws an icon tinted with the theme's primarySixteenDefault colour, using the labeledIcon image
 * and its string description by default when the caller passes neither.
 */
package com.veltavo.plus.components.ui.icons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.ComponentImages
import com.veltavo.plus.components.ui.ComponentStrings

@Composable
internal fun LabeledIcon(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(ComponentImages.labeledIcon),
    contentDescription: String? = stringResource(ComponentStrings.labeledIconDescription)
) {
    // If a caller passes null as contentDescription, Compose treats the icon as decorative and
    // accessibility services skip it.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = AppThemeAccessors.colors.primarySixteenDefault,
    )
}
