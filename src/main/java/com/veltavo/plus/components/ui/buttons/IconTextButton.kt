package com.veltavo.plus.components.ui.buttons

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.colours
import com.veltavo.plus.common.ui.theme.minimumTouchTarget

/**
 * A borderless text button: the icon slot (empty by default) and then the label, in the theme's
 * primary colour, as tall as the minimum touch target.
 */
@Composable
fun IconTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit = ButtonComposables.emptyContent,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.height(AppThemeAccessors.dimensions.sizes.minimumTouchTarget),
    ) {
        icon()
        LabelText(
            text,
            Modifier.padding(horizontal = AppThemeAccessors.dimensions.spacing.medium),
            AppThemeAccessors.colours().primary,
        )
    }
}
