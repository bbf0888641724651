/*
 * Provides a text button whose outline and label colour come from the theme, passing everything
 * else to the shared OutlinedButton.
 */
package com.veltavo.plus.components.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.outlinedButton
import com.veltavo.plus.components.ui.buttons.common.OutlinedButton

@Composable
public fun OutlinedTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = ButtonComposables.emptyContent
) {
    // The colour is the third positional argument, between onClick and modifier, so this order
    // must match OutlinedButton's parameter list.
    OutlinedButton(text, onClick, AppThemeAccessors.colors.outlinedButton, modifier, content)
}
