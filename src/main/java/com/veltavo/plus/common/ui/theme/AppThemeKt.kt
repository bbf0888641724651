/*
 * Wraps content in the app theme; dimensions and colors are created anew each time AppTheme runs.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialThemeWrapper(
        colorScheme = appColorScheme,
        typography = appTypography,
        shapes = appShapes,
        dimensions = createAppDimensions(),
        colors = createAppColors(),
        content = content
    )
}
