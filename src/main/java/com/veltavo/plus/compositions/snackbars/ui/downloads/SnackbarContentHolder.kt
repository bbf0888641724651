/*
 * Supplies the snackbar slot for the downloads host: it draws a Material Snackbar from the given
 * data, coloured with the current theme's surface and onSurface colours.
 */
package com.veltavo.plus.compositions.snackbars.ui.downloads

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.AppThemeAccessors

// Holds the snackbar content lambda as a single shared instance
object SnackbarContentHolder {
    val snackbarContent: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            backgroundColor = AppThemeAccessors.currentTheme.surface(),
            contentColor = AppThemeAccessors.currentTheme.onSurface(),
        )
    }
}
