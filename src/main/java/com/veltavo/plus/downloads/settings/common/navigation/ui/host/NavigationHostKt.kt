/*
 * Builds a Compose navigation graph with one route per key in the given list, using the first key
 * as the start destination. Each route renders the screen that matches its destination. That
 * screen gets a view model from Koin and is wrapped in a window insets provider.
 */
package com.veltavo.plus.downloads.settings.common.navigation.ui.host

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.veltavo.plus.downloads.settings.home.presentation.viewmodels.HomeSettingsViewModel
import com.veltavo.plus.downloads.settings.home.ui.HomeScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.QualitySettingsViewModel
import com.veltavo.plus.downloads.settings.quality.ui.qualityScreen
import com.veltavo.plus.navigation.presentation.models.Keyed
import com.google.accompanist.insets.ProvideWindowInsets
import org.koin.androidx.compose.getViewModel

@Composable
private fun ShowDestination(destination: Keyed) {
    ProvideWindowInsets {
        // Any Keyed that is neither of these two screens renders nothing inside the insets
        // provider.
        when (destination) {
            is DownloadsSettingsScreen.HomeScreen -> {
                val viewModel = getViewModel<HomeSettingsViewModel>()
                HomeScreen(viewModel = viewModel)
            }
            is DownloadsSettingsScreen.VideoQualityScreen -> {
                val viewModel = getViewModel<QualitySettingsViewModel>()
                qualityScreen(viewModel = viewModel)
            }
        }
    }
}

@Composable
fun SettingsNavHost(
    navController: NavHostController,
    keys: List<Keyed>
) {
    // NavHost needs a start destination, so an empty list returns before keys.first() could throw
    // NoSuchElementException.
    if (keys.isEmpty()) return
    NavHost(
        navController = navController,
        startDestination = keys.first().key
    ) {
        // Each route's lambda captures its own keyed instance, so navigating to a key shows
        // exactly that object.
        keys.forEach { keyed ->
            composable(keyed.key) {
                ShowDestination(keyed)
            }
        }
    }
}
