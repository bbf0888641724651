/*
 * Keeps the settings activity's Compose content as stored lambdas; the themed lambda wraps the
 * navigation screen in AppTheme.
 */
package com.veltavo.plus.downloads.settings.common.navigation.ui

import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.AppTheme

internal object NavigationComposables {
    val themedNavigationLambda: @Composable () -> Unit = {
        AppTheme(
            navigationScreenLambda
        )
    }
    val navigationScreenLambda: @Composable () -> Unit = {
        NavigationScreen()
    }
}
