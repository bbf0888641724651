/*
 * Draws the downloads settings navigation and turns the view model's state into navigation
 * actions. NavigationScreen gets its view model from Koin, builds the nav host from the view
 * model's items, and then watches navigationState. handleEffect matches each emitted screen and
 * either navigates by the screen's key, closes the activity, or only resets the state.
 */
package com.veltavo.plus.downloads.settings.common.navigation.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.veltavo.plus.downloads.settings.common.navigation.ui.host.SettingsNavHost
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels.NavigationSettingsViewModel
import com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun NavigationScreen(
    viewModel: NavigationSettingsViewModel = koinViewModel<NavigationViewModel>()
) {
    // The same controller goes to both the host and the state handler, so navigation acts on the
    // graph that was built.
    val navController = rememberNavController()
    SettingsNavHost(navController, viewModel.navigationItems)
    NavigationHost(navController, viewModel)
}

@Composable
private fun NavigationHost(
    navController: NavHostController,
    viewModel: NavigationSettingsViewModel
) {
    // NoneScreen is the value until the flow first emits, and it matches the branch that does
    // nothing.
    val screen = viewModel.navigationState.collectAsState(DownloadsSettingsScreen.NoneScreen()).value
    handleEffect(navController, screen, viewModel::reset)
}

@Composable
private fun handleEffect(
    navController: NavHostController,
    screen: DownloadsSettingsScreen,
    onReset: () -> Unit
) {
    // Navigation runs once per emitted screen, and the view model state is then reset so that
    // recomposition or recreation does not navigate to the same screen again.
    when (screen) {
        is DownloadsSettingsScreen.ClosedScreen -> {
            // The cast gives null when the composition is not hosted in an activity, and then
            // nothing is finished.
            val activity = LocalContext.current as? Activity
            activity?.finish()
        }
        is DownloadsSettingsScreen.HomeScreen -> {
            LaunchedEffect(screen) {
                navController.navigate(screen.key)
                onReset()
            }
        }
        is DownloadsSettingsScreen.VideoQualityScreen -> {
            LaunchedEffect(screen) {
                navController.navigate(screen.key)
                onReset()
            }
        }
        is DownloadsSettingsScreen.NoneScreen -> { /* no action */ }
        // The downloads screen is not a destination of this settings graph.
        is DownloadsSettingsScreen.DownloadsScreen -> { /* no action */ }
        is DownloadsSettingsScreen.FeatureClosedScreen -> {
            // Here reset runs directly during composition, not inside an effect, so it runs on
            // every composition that sees this screen.
            onReset()
        }
    }
}
