package com.veltavo.plus.downloads.navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.compose.rememberNavController
import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.DownloadsViewModel
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.NavigationViewModel
import com.veltavo.plus.downloads.navigation.ui.databinding.NavigationBinding
import com.veltavo.plus.downloads.navigation.ui.host.NavHostContent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * The downloads tab: its ComposeView (NavigationBinding) hosts the downloads screens (home, then a
 * show's videos) and moves between them as DownloadsViewModel's navigation state changes.
 */
class DownloadsFragment : Fragment() {

    @OptIn(KoinInternalApi::class)
    private val viewModel: NavigationViewModel by createViewModelLazy(
        DownloadsViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = ViewModelFactoryProvider(FragmentProvider(this), null, null, getKoinScope())
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NavigationBinding.inflate(inflater, container, false).root.apply {
            // Composed directly: ContentLambda, a class implementing the composable function type, gets no composable bridge here.
            setContent { FragmentContent() }
        }

    @Composable
    fun FragmentContent() {
        val navController = rememberNavController()
        NavHostContent(navController, viewModel.getNavigationItems())
        // The nav host is composed first, since navigate needs its graph; None leaves the screen
        // as it is and Closed goes back from a show's videos.
        when (val item = viewModel.observeState().collectAsState(NavigationItem.None()).value) {
            is NavigationItem.Home -> navController.navigate(item.key) { launchSingleTop = true }
            is NavigationItem.Videos -> navController.navigate(item.key) { launchSingleTop = true }
            is NavigationItem.Closed -> navController.popBackStack(NavigationItem.Home().key, inclusive = false)
            else -> Unit
        }
    }
}
