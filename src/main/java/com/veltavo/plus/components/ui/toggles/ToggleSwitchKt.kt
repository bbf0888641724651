/*
 * Wraps the Material Switch in a toggle whose thumb and track colors come from the app theme,
 * while the caller keeps the checked state.
 */
package com.veltavo.plus.components.ui.toggles

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppThemeAccessors

@Composable
fun ToggleSwitch(checked: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The switch's new checked value is dropped and only onClick runs, so the switch moves only
    // when the caller changes checked. The checked track reuses primary at half alpha.
    Switch(
        checked = checked,
        onCheckedChange = { onClick() },
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppThemeAccessors.colors.primary,
            checkedTrackColor = AppThemeAccessors.colors.primary.copy(alpha = 0.5f),
            uncheckedThumbColor = AppThemeAccessors.colors.onSurface,
            uncheckedTrackColor = AppThemeAccessors.colors.surface,
        ),
    )
}
