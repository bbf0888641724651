/*
 * Sends download events into each activity as it is created, so the app can react with screens,
 * tabs and playback. The plugin hands the host one lifecycle callback object, and each activity
 * that is an AppCompatActivity gets three coroutine collectors tied to its own lifecycle scope.
 * One shows the download bottom sheet for cancel or status states. Another turns navigation events
 * into a jump to the downloads tab, a page opened by route, or an offline-playback open action.
 * The third jumps to downloads when settings navigation reaches the downloads screen.
 */
package com.veltavo.plus.plugins

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veltavo.luna.core.models.domain.ContentItem
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsNavigationEvent
import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads.DownloadBottomSheetViewModel
import com.veltavo.plus.downloads.bottomsheet.ui.DownloadBottomSheetDialogFragment
import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationAction
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationReducer
import com.veltavo.plus.downloads.navigation.ui.DownloadsFragment
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenAction
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenReducer
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationSettingsReducer
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.utils.ActivityLifecycleAdapter
import kotlinx.coroutines.flow.collectLatest

class DownloadsPlugin(
    private val downloadBottomSheetViewModel: DownloadBottomSheetViewModel,
    private val downloadsSettingsNavigationReducer: NavigationSettingsReducer,
    private val navigationFeature: PageNavigationController,
    private val playbackScreenReducer: ScreenReducer,
    private val downloadsNavigationReducer: NavigationReducer,
    private val activityHelper: DeeplinkNavigator
) : ApplicationPlugin {

    /**
     * Only creation is hooked, because the collectors end with the activity's lifecycle scope and
     * need no teardown when the activity is destroyed.
     */
    private val activityLifecycleCallbacks = object : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activity.observeBottomSheetVisibility()
            activity.observeBottomSheetState()
            activity.observeSettingsNavigation()
        }
    }

    /**
     * Nothing is set up here; all work starts per activity through the callbacks below.
     */
    override fun onApplicationCreate(application: Application) {
    }

    /**
     * Returns the same adapter on every call, so all activities share one callback object.
     */
    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return activityLifecycleCallbacks
    }

    /**
     * Activities that are not AppCompatActivity are skipped, since lifecycleScope needs a
     * LifecycleOwner.
     */
    private fun Activity.observeBottomSheetVisibility() {
        val activity = this as? AppCompatActivity ?: return

        // launchWhenResumed suspends the collector while the activity is not resumed, but does not
        // cancel it.
        activity.lifecycleScope.launchWhenResumed {
            // Both Cancel and DownloadStatus open the sheet; any other state is ignored.
            downloadBottomSheetViewModel.bottomSheetState().collectLatest { event ->
                when (event) {
                    is DownloadBottomSheetModel.Cancel,
                    is DownloadBottomSheetModel.DownloadStatus -> DownloadBottomSheetDialogFragment.show(activity)
                    else -> {}
                }
            }
        }
    }

    private fun Activity.observeBottomSheetState() {
        val activity = this

        (activity as? AppCompatActivity)?.let {
            (it).lifecycleScope.launchWhenStarted {
                // The collection is cancelled when the activity leaves RESUMED and started again
                // when it returns, so only the resumed activity acts on events.
                it.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    downloadBottomSheetViewModel.navigationEvents().collectLatest {
                        // Here it is the event, which shadows the outer it; that is why the
                        // activity was kept in a val above.
                        when (it) {
                            is DownloadsNavigationEvent.NoNavigation -> {
                                // A NoNavigation event still leads to the downloads tab and resets
                                // it to its home item.
                                navigateToDownloads(activity)
                            }

                            is DownloadsNavigationEvent.OpenCMSModalPage -> {
                                // The page route is passed on as the message argument, and
                                // showMessage opens it as a page.
                                showMessage(it.pageRoute)
                            }

                            is DownloadsNavigationEvent.OpenOfflinePlayer -> {
                                // The argument order must match ScreenAction.Open: content id,
                                // video id, then download id.
                                startPlayback(it.contentId, it.videoId, it.downloadId)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun Activity.observeSettingsNavigation() {
        val activity = this

        (activity as? AppCompatActivity)?.let {
            it.lifecycleScope.launchWhenStarted {
                it.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Only the DownloadsScreen state causes navigation; other settings screens are
                    // ignored.
                    downloadsSettingsNavigationReducer.state.collectLatest {
                        when (it) {
                            is DownloadsSettingsScreen.DownloadsScreen -> navigateToDownloads(activity)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The tab is selected first, then downloads navigation is dispatched back to its Home item.
     */
    private suspend fun navigateToDownloads(activity: Activity) {
        activityHelper.navigateToNavBarItem(activity, DownloadsFragmentFilter)
        downloadsNavigationReducer.dispatch(NavigationAction.DownloadsNavigationAction(NavigationItem.Home()))
    }

    private fun showMessage(message: String) {
        // The request has a null first argument, the route as its second, and the default message
        // template kind.
        navigationFeature.openPage(
            PageLoadRequest(
                null,
                message,
                TemplateItem.TemplateMessageKindDefault
            )
        )
    }

    private suspend fun startPlayback(contentId: String, videoId: String, playbackId: String) {
        playbackScreenReducer.dispatch(
            ScreenAction.Open(
                contentId,
                videoId,
                playbackId
            )
        )
    }

    /**
     * An item that is not a ContentItem gives null, which never equals DownloadsFragment's class,
     * so it does not match.
     */
    private object DownloadsFragmentFilter : (DomainItem) -> Boolean {
        override fun invoke(item: DomainItem): Boolean {
            return (item as? ContentItem)?.fragmentClass == DownloadsFragment::class.java
        }
    }
}
