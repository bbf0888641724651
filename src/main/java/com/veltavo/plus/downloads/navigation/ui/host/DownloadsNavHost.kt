/*
 * Builds a Compose NavHost with one composable destination per Keyed item, each routed by the
 * item's key string and starting at the first item. Every destination draws through ShowNavKey,
 * which wraps the content in AppTheme and window insets and shows either the Home or the Videos
 * screen with its view model from Koin.
 */
package com.veltavo.plus.downloads.navigation.ui.host

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadsHomeViewModel
import com.veltavo.plus.downloads.home.ui.DownloadsHomeScreen
import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.downloads.videos.presentation.viewmodels.DownloadsVideosViewModel
import com.veltavo.plus.downloads.videos.ui.DownloadVideosScreen
import com.veltavo.plus.navigation.presentation.models.Keyed
import com.google.accompanist.insets.ProvideWindowInsets
import org.koin.androidx.compose.getViewModel

@Composable
private fun ShowNavKey(
    key: Keyed
) {
    AppTheme {
        ProvideWindowInsets {
            // A key that is neither Home nor Videos draws nothing inside the theme and insets.
            when (key) {
                is NavigationItem.Home -> {
                    val viewModel = getViewModel<DownloadsHomeViewModel>()
                    DownloadsHomeScreen(viewModel = viewModel)
                }
                is NavigationItem.Videos -> {
                    val viewModel = getViewModel<DownloadsVideosViewModel>()
                    DownloadVideosScreen(videosViewModel = viewModel)
                }
            }
        }
    }
}

@Composable
fun NavHostContent(navController: NavHostController, keys: List<Keyed>) {
    // An empty list gives no start destination, so no NavHost is built and nothing is drawn.
    if (keys.isEmpty()) return


    NavHost(navController = navController, startDestination = keys.first().key) {
        for (key: Keyed in keys) {
            composable(key.key) {
                ShowNavKey(key = key)
            }
        }
    }
}
