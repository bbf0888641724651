/*
 * Runs a playback screen by chaining four reducers through coroutines in viewModelScope. The
 * screen reducer's state is exposed to the view, and an Initializing state there starts the
 * player. Each Playing state from the player restarts collection of the downloads flow into the
 * playlist reducer. Every playlist state is pushed back into the screen reducer. Card clicks and
 * info clicks, handed to the playlist as callbacks, feed the player, playlist, analytics and info
 * sheet reducers. The only mutable field is downloadsJob, which tracks the single live downloads
 * collection.
 */
package com.veltavo.plus.downloads.playback.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadsUseCase
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker
import com.veltavo.plus.downloads.events.presentation.api.setCurrentScreen
import com.veltavo.plus.downloads.events.presentation.api.triggerBrowseEvent
import com.veltavo.plus.downloads.events.presentation.api.triggerClickEvent
import com.veltavo.plus.downloads.events.presentation.api.models.AnalyticsEvent
import com.veltavo.plus.downloads.events.presentation.api.models.AnalyticsScreen
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetAction
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetReducer
import com.veltavo.plus.downloads.playback.presentation.models.DownloadState
import com.veltavo.plus.downloads.playback.presentation.models.PlaybackState
import com.veltavo.plus.downloads.playback.presentation.state.player.reducer.PlayerAction
import com.veltavo.plus.downloads.playback.presentation.state.player.reducer.PlayerReducer
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.PlaylistAction
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.PlaylistReducer
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenAction
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PlaybackViewModelImpl(
    private val observeAllDownloadsGroupedByProfileUseCase: GetDownloadsUseCase,
    private val playbackScreenReducer: ScreenReducer,
    private val playbackListReducer: PlaylistReducer,
    private val playbackPlayerReducer: PlayerReducer,
    private val downloadInfoSheetReducer: InfoSheetReducer,
    private val downloadsTrackedAdapter: AnalyticsTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val errorReporter: ErrorReporter
) : PlaybackViewModel() {

    /**
     * The screen reducer's flow is passed through unchanged, so the view sees exactly what the
     * screen reducer emits, including states set through SetContent and Idle.
     */
    private val playbackState: Flow<DownloadState> = playbackScreenReducer.state

    /**
     * Null until the first Playing state. After that it holds the most recent downloads
     * collection, so the next call can cancel it before starting another.
     */
    private var downloadsJob: Job? = null

    override fun getPlaybackState(): Flow<DownloadState> = playbackState

    /**
     * These collectors are never stored or cancelled here; they run until viewModelScope ends. The
     * screen name and browse event are sent once per view model instance.
     */
    init {
        observeScreenState()
        observePlayerState()
        observePlaylistState()

        downloadsTrackedAdapter.setCurrentScreen(AnalyticsScreen.PLAYBACK.value)
        downloadsTrackedAdapter.triggerBrowseEvent(0L, 0L)
    }

    /**
     * Both dispatches share one coroutine, so Stop is always dispatched before the screen is set
     * to Idle.
     */
    override fun release() {
        viewModelScope.launch(dispatcherProvider.io()) {
            playbackPlayerReducer.dispatch(PlayerAction.Stop)
            playbackScreenReducer.dispatch(ScreenAction.Idle)
        }
    }

    /**
     * Clear is dispatched inside the new job, before collection starts. The playlist stays empty
     * for the new playedContentId until the first downloads emission arrives.
     */
    fun observeDownloads(playedContentId: String) {
        downloadsJob?.cancel()
        downloadsJob = viewModelScope.launch(dispatcherProvider.io()) {
            playbackListReducer.dispatch(PlaylistAction.Clear)
            // runCatching also catches the CancellationException raised when this job is
            // cancelled. It is rethrown below, so cancellation is not reported as an error.
            runCatching {
                // Each emission rebuilds the playlist content. The method references let cards
                // call back into onCardClick and onVideoInfoClicked.
                observeAllDownloadsGroupedByProfileUseCase().collect {
                    playbackListReducer.dispatch(PlaylistAction.SetContent(
                        it,
                        playedContentId,
                        ::onCardClick,
                        ::onVideoInfoClicked))
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Any other failure is reported with a fixed source and location. After that,
                // collection stops with no retry, and the playlist keeps its last content.
                errorReporter.reportHandledException(
                    throwable,
                    mapOf(
                        "source" to PlaybackViewModelImpl::class.java.simpleName,
                        "location" to "observeDownloads"
                    )
                )
            }
        }
    }

    /**
     * This closes the loop: every playlist state becomes the screen's content.
     */
    fun observePlaylistState() {
        viewModelScope.launch(dispatcherProvider.io()) {
            playbackListReducer.state.collect {
                playbackScreenReducer.dispatch(ScreenAction.SetContent(it))
            }
        }
    }

    /**
     * Only Playing states matter; all other player states are ignored.
     */
    fun observePlayerState() {
        viewModelScope.launch(dispatcherProvider.io()) {
            playbackPlayerReducer.state.collect {
                if (it is PlaybackState.Playing)
                    // Each Playing emission launches a new coroutine that clears the playlist and
                    // starts another collection of the downloads flow; the earlier collection is
                    // cancelled, so only one collector feeds SetContent.
                    observeDownloads(it.contentId)
            }
        }
    }

    fun observeScreenState() {
        // Started at once, so the Initializing state is taken before the playlist's first state replaces it.
        viewModelScope.launch(dispatcherProvider.io(), start = CoroutineStart.UNDISPATCHED) {
            playbackScreenReducer.state.collect {
                // Worked trace: screen Initializing with contentId "a" dispatches Play("a"). If
                // the player then emits Playing("a"), observeDownloads("a") fills the playlist,
                // and the screen receives SetContent.
                if (it is DownloadState.Initializing)
                    playbackPlayerReducer.dispatch(
                        PlayerAction.Play(
                            contentId = it.contentId,
                            videoId = it.videoId,
                            downloadId = it.downloadId
                        )
                    )
            }
        }
    }

    /**
     * Play, SetNowPlaying and the click event run in that order within one coroutine. The third
     * parameter, download, is passed on as downloadId.
     */
    fun onCardClick(contentId: String, videoId: String, download: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            playbackPlayerReducer.dispatch(
                PlayerAction.Play(
                    contentId = contentId,
                    videoId = videoId,
                    downloadId = download
                )
            )
            playbackListReducer.dispatch(PlaylistAction.SetNowPlaying(contentId))
            downloadsTrackedAdapter.triggerClickEvent(
                AnalyticsEvent.DOWNLOAD_GO_TO_SHOW.value,
                contentId
            )
        }
    }

    /**
     * Only forwards the card model to the info sheet reducer; no player or playlist state changes
     * here.
     */
    fun onVideoInfoClicked(videoCardModel: VideoCardModel) {
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadInfoSheetReducer.dispatch(InfoSheetAction.ShowFromVideoModel(videoCardModel))
        }
    }
}
