/*
 * Drives the downloaded-videos screen by wiring several reducers together. It listens to
 * navigation state, and whenever a Videos destination arrives it starts observing that show's
 * downloads and pushes each result into the screen reducer. Snackbar state and dismiss events from
 * the deletion reducers are copied into the same screen state. The screen receives function
 * references back into this ViewModel, so each click launches a coroutine on the IO dispatcher
 * that may record an analytics event and then dispatches to the matching reducer: navigation,
 * playback, bottom sheet, info sheet or screen. All collectors live in viewModelScope, so they
 * stop when the ViewModel is cleared.
 */
package com.veltavo.plus.downloads.videos.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSourcePage
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsSheetState
import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.events.DownloadEvent
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers.Clearable
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadsSnackbarReducer
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackbarEventsReducer
import com.veltavo.plus.compositions.snackbars.presentation.viewmodels.downloads.DownloadsViewModel
import com.veltavo.plus.downloads.downloader.domain.models.AssetDownloadRequest
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadError
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.downloader.domain.usecases.DeleteAssetUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker
import com.veltavo.plus.downloads.events.presentation.api.setCurrentScreen
import com.veltavo.plus.downloads.events.presentation.api.triggerBrowseEvent
import com.veltavo.plus.downloads.events.presentation.api.triggerClickEvent
import com.veltavo.plus.downloads.events.presentation.api.models.AnalyticsScreen
import com.veltavo.plus.downloads.events.presentation.api.models.ClickEvent
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetAction
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetReducer
import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationAction.DownloadsNavigationAction
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationReducer
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenAction
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenReducer
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosReducer
import com.veltavo.plus.events.domain.models.ContentEvent
import com.veltavo.plus.events.domain.usecases.TrackErrorUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds no screen state of its own: every change is sent as an action to one of the injected
 * reducers, and the UI reads the result through getVideosState.
 */
class DownloadsVideosViewModel(
    private val downloadsVideosScreenReducer: VideosReducer,
    private val downloadsNavigationReducer: NavigationReducer,
    private val downloadsPlaybackScreenReducer: ScreenReducer,
    private val deletionSnackBarEventReducer: DownloadsSnackbarEventsReducer,
    private val deletionSnackBarReducer: DownloadsSnackbarReducer,
    deletionSnackBarViewModel: DownloadsViewModel,
    private val downloadBottomSheetReducer: DownloadsBottomSheetState,
    private val downloadInfoSheetReducer: InfoSheetReducer,
    private val observeDownloadByShow: ObserveDownloadUseCase,
    private val downloadsTrackedAdapter: AnalyticsTracker,
    private val deleteDownloadUseCase: DeleteAssetUseCase,
    private val trackDownloadEventUseCase: TrackErrorUseCase,
    private val dependencyProvider: Clearable,
    private val dispatcherProvider: DispatcherProvider,
    private val errorReporter: ErrorReporter,
) : VideosViewModel() {

    /**
     * Videos state flow to be observed by the UI
     */
    override fun getVideosState(): Flow<DownloadsScreenModel> = downloadsVideosScreenReducer.state

    /**
     * Holds the one active downloads collector, so a later Videos destination can cancel it before
     * starting another; null until the first Videos destination arrives.
     */
    private var downloadsJob: Job? = null

    init {
        // Ties the snackbar view model's observation to this view model's scope, so it stops when
        // this one is cleared.
        deletionSnackBarViewModel.observe(viewModelScope)

        // These collectors run for the view model's whole lifetime; the navigation collector is
        // what first calls observeDownloads.
        observeNavigationState()
        observeDeletionSnackBarState()
        observeDeletionSnackBarEvents()
        downloadsTrackedAdapter.setCurrentScreen(
            screenName = AnalyticsScreen.DOWNLOAD_VIDEO_SCREEN.value,
        )
        downloadsTrackedAdapter.triggerBrowseEvent(0L, 0L)
    }

    /**
     * Tracks the back click and closes the downloads navigation
     */
    override fun onBackClicked() {
        // Tracking runs before navigation in the same coroutine, so the click is recorded before
        // the downloads navigation is closed.
        viewModelScope.launch(dispatcherProvider.io) {
            downloadsTrackedAdapter.triggerClickEvent(ClickEvent.DOWNLOAD_GO_BACK.value)
            dispatchNavigateHome()
        }
    }

    private suspend fun dispatchNavigateHome() {
        // Shared by the back button and by a None download result; both close the downloads
        // navigation with a Closed item.
        downloadsNavigationReducer.dispatch(DownloadsNavigationAction(NavigationItem.Closed()))
    }

    private fun observeDownloads(
        contentId: String,
        videoId: String,
    ) {
        // Cancelling first keeps at most one collector alive; without it, switching shows would
        // leave an old flow still dispatching SetContent for the previous show.
        downloadsJob?.cancel()
        downloadsJob = viewModelScope.launch(dispatcherProvider.io) {
            // Reset is sent before subscribing, so the new request's results are applied to a
            // reset screen state rather than the previous show's content.
            downloadsVideosScreenReducer.dispatch(VideosAction.Reset)

            // Any failure while collecting, other than the cancellation of a replaced collector, is
            // reported and not rethrown, so this coroutine ends quietly without crashing viewModelScope.
            try {
                observeDownloadByShow(AssetDownloadRequest(contentId, videoId))
                    .collect { result ->
                        handleResult(result)
                    }
            } catch (e: CancellationException) {
                // Rethrowing also lets cancellation of viewModelScope on clear end this coroutine
                // normally.
                throw e
            } catch (throwable: Throwable) {
                // Errors thrown by handleResult are caught here too, because it runs inside
                // collect; a failed cast in reduceDownloads ends up here.
                errorReporter.reportHandledException(
                    throwable,
                    mapOf("source" to DownloadsVideosViewModel::class.java.simpleName, "location" to "observeDownloads"),
                )
            }
        }
    }

    private suspend fun handleResult(result: Option<DownloadError>) {
        when (result) {
            is None -> {
                // A None result leaves the screen by closing the downloads navigation rather than
                // showing an error state.
                dispatchNavigateHome()
            }
            is Some -> {
                // The Some branch carries the loaded downloads and is the only path that fills
                // the screen content.
                reduceDownloads(result.value)
            }
        }
    }

    private fun observeDeletionSnackBarState() {
        viewModelScope.launch(dispatcherProvider.io) {
            deletionSnackBarReducer.state.collect {
                // Each snackbar state is wrapped in SetSnackBar, so the UI reads the snackbar from
                // the screen state rather than from the snackbar reducer.
                downloadsVideosScreenReducer.dispatch(VideosAction.SetSnackBar(it))
            }
        }
    }

    private fun observeNavigationState() {
        viewModelScope.launch(dispatcherProvider.io) {
            downloadsNavigationReducer.state.collect {
                // Other navigation items are ignored; for a Videos item, showId and profileId are
                // passed as the contentId and videoId of the download request.
                if (it is NavigationItem.Videos) {
                    observeDownloads(it.showId, it.profileId)
                }
            }
        }
    }

    private fun observeDeletionSnackBarEvents() {
        viewModelScope.launch(dispatcherProvider.io) {
            deletionSnackBarEventReducer.state.collect {
                // Only Dismiss events reach the screen; this collector drops every other
                // DownloadEvent.
                if (it is DownloadEvent.Dismiss) {
                    downloadsVideosScreenReducer.dispatch(VideosAction.Dismiss)
                }
            }
        }
    }

    /**
     * Tracks the card click and opens the download in the playback screen
     */
    fun onCardClick(contentId: String, videoId: String, downloadId: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The click is tracked before the playback screen opens, and the videoId is passed as
            // the contentId.
            downloadsTrackedAdapter.triggerClickEvent(ClickEvent.DOWNLOAD_GO_TO_SHOW.value, contentId = videoId)
            // ScreenAction.Open receives all three identifiers unchanged; only the analytics call
            // uses videoId in place of contentId.
            downloadsPlaybackScreenReducer.dispatch(ScreenAction.Open(contentId, videoId, downloadId))
        }
    }

    fun onDeleteClick(contentId: String, videoId: String, downloadId: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            downloadsTrackedAdapter.triggerClickEvent(ClickEvent.DOWNLOAD_DELETE.value)
            // The dialog is given the item's three identifiers and references to onDeleteConfirmed
            // and onDeleteCancelled, so its buttons call back into this view model; nothing is
            // deleted until confirmation.
            downloadsVideosScreenReducer.dispatch(
                VideosAction.SetDeletionDialog(
                    contentId,
                    videoId,
                    downloadId,
                    ::onDeleteConfirmed,
                    ::onDeleteCancelled,
                ),
            )
        }
    }

    fun onDeleteConfirmed(
        contentId: String,
        videoId: String,
        downloadId: String,
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The dialog is hidden before removal starts, so it closes even when removeAsset
            // fails.
            downloadsVideosScreenReducer.dispatch(VideosAction.Hide)
            // Removal is keyed by contentId alone. The Completed event is tracked only on success,
            // and a failed result dispatches nothing further.
            deleteDownloadUseCase.removeAsset(contentId).onSuccess {
                trackDownloadEventUseCase.trackEvent(ContentEvent.Completed(contentId))
            }
        }
    }

    fun onDeleteCancelled() {
        viewModelScope.launch(dispatcherProvider.io) {
            downloadsVideosScreenReducer.dispatch(VideosAction.Hide)
        }
    }

    /**
     * Private, but the UI can still reach it through the reference passed in SetContent; it asks
     * the bottom sheet to load the content, tagged with DOWNLOADS as the source page.
     */
    private fun onDownloadClick(contentId: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            downloadBottomSheetReducer.dispatch(
                DownloadsSheetState.LoadContent(contentId, DownloadSourcePage.DOWNLOADS),
            )
        }
    }

    fun onVideoInfoClick(
        videoMetadata: OfflineVideoMetadata,
        showMetadata: OfflineShowMetadata,
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Both metadata objects are forwarded unchanged to the info sheet reducer, which
            // decides what the sheet shows.
            downloadInfoSheetReducer.dispatch(
                InfoSheetAction.ShowFromDownloadMetadata(
                    videoMetadata,
                    showMetadata,
                ),
            )
        }
    }

    /**
     * The cast assumes info is a Show and throws ClassCastException otherwise, which
     * observeDownloads catches and reports. The function references give the screen its handlers,
     * so each SetContent binds them to this instance again.
     */
    private suspend fun reduceDownloads(downloads: DownloadError) {
        downloadsVideosScreenReducer.dispatch(
            VideosAction.SetContent(
                downloads.content,
                downloads.info as DownloadContentModel.Show,
                ::onToggleEdit,
                ::onBackClicked,
                ::onCardClick,
                ::onDeleteClick,
                ::onDownloadClick,
                ::onVideoInfoClick,
            ),
        )
    }

    fun onToggleEdit() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Toggling edit is expressed as VideosAction.Close; the screen reducer decides what
            // that changes.
            downloadsVideosScreenReducer.dispatch(VideosAction.Close)
        }
    }

    override fun onCleared() {
        // Dependencies are cleared before super.onCleared. viewModelScope, and with it every
        // collector started above, is cancelled as part of the clear.
        dependencyProvider.clear()
        super.onCleared()
    }
}
