/*
 * Drives a video player screen by turning Rx event streams into VideoAction dispatches on a
 * StateStore and into session timer calls. These streams carry ad breaks, the play-next overlay,
 * session starts and player states. The store's state flow is relayed into a shared flow and
 * cached in currentState. That collection starts in init, so it runs before any caller dispatches.
 * Playlist navigation uses videoList, currentVideo and a one-shot index event, with playVideoAt as
 * the common path to a given entry. The ad overlay and player state subscriptions are replaced on
 * each call and disposed in onCleared, while the coroutine collectors end with viewModelScope.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.EventLiveData
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import com.veltavo.plus.presentation.viewmodel.state.VideoAction
import com.veltavo.plus.ui.components.mappers.getPlayerModelMapper
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.models.extensions.getRatings
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class VideoPlayerViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val videoReducer: StateStore<ViewState, VideoAction>,
    private val sessionTimerViewModel: SessionTimerViewModel
) : ViewModel() {
    private val mutableCurrentIndex = EventLiveData<Int>()
    val currentIndexLiveData: LiveData<Int>
        get() = mutableCurrentIndex

    /**
     * A default MutableSharedFlow keeps no replay, so a late collector misses earlier states;
     * currentState holds the latest one for synchronous checks such as isPlayingState.
     */
    private val mutableState = MutableSharedFlow<ViewState>()
    val state: Flow<ViewState> get() = mutableState

    val sessionTimerEvents: Flow<SessionTimerModel> = sessionTimerViewModel.getState()

    /**
     * Stays null until updateVideoList is called, and playNextAfter returns false while it is
     * null.
     */
    var videoList: List<Video?>? = null
        private set
    var isAutoPlaying = false
    var currentVideo: Video? = null
        private set

    var currentState: ViewState? = null
    /**
     * -1 means no index is selected, which is what hasCurrentIndex tests.
     */
    var currentIndex = -1

    private var adOverlayDisposable: Disposable? = null
    private var playerStateDisposable: Disposable? = null

    init {
        collectReducerState()
    }

    /**
     * The warning state counts as active too, so observePlayerState does not restart a timer that
     * is about to expire.
     */
    fun isSessionActive() = with(sessionTimerViewModel) { isInActiveState() || isInWarningState() }

    /**
     * Only the start and end of an ad break map to actions. Any other event returns from the
     * collect lambda, so nothing is dispatched for it. Collection runs on the io dispatcher until
     * viewModelScope is cancelled.
     */
    fun observeAdClicks(adClickEvent: Observable<AdsPluginEvent>) {
        viewModelScope.launch(dispatcherProvider.io()) {
            adClickEvent.asFlow().collect { stream ->
                val action = when (stream) {
                    is AdsPluginEvent.AdBreakStarted -> { VideoAction.AdStarted }
                    is AdsPluginEvent.AdBreakEnded -> { VideoAction.AdEnded }
                    else -> { return@collect}
                }
                videoReducer.dispatch(action)
            }
        }
    }

    fun observePlayNextEvents(
        overlayPlayNextEvents: Observable<PlayNextEvent>,
        playlistModel: PlaylistModel
    ) {
        viewModelScope.launch(dispatcherProvider.io()) {
            overlayPlayNextEvents.asFlow().collect { playNextEvent ->
                when (playNextEvent) {
                    is PlayNextEvent.OverlayVisible -> {
                        // Advances currentVideo to the next playlist entry, then dispatches that
                        // video's ratings as Details. Other event types are ignored.
                        updateCurrentVideoFromModel(playlistModel)
                        currentVideo?.let { video ->
                            val playerModel = getPlayerModelMapper()(video)
                            val ratings = getRatings(playerModel)
                            videoReducer.dispatch(VideoAction.Details(ratings))
                        }
                    }
                }
            }
        }
    }

    fun observeAdOverlayPause(observeAdOverlay: Observable<Boolean>, onPauseCallback: () -> Unit) {
        // Disposing the previous subscription first keeps repeated calls from stacking pause
        // callbacks.
        adOverlayDisposable?.dispose()
        adOverlayDisposable = observeAdOverlay.subscribe { isVisible ->
            if (isVisible) {
                // Pauses only in the active state, not the warning state.
                val isSessionOn = sessionTimerViewModel.isInActiveState()
                if (isSessionOn) onPauseCallback.invoke()
            }
        }
    }

    fun observeSessionStart(sessionStartEvent: Observable<Unit>) {
        viewModelScope.launch(dispatcherProvider.io()) {
            sessionStartEvent.asFlow().collect {
                // Each session start emission dispatches Completed on the main dispatcher.
                emitCompletedEvent()
            }
        }
    }

    fun observePlayerState(observePlayerState: Observable<PlayerState>) {
        playerStateDisposable?.dispose()
        playerStateDisposable = observePlayerState.subscribe { state ->
            when (state) {
                PlayerState.Playing -> {
                    // Playing starts the timer only when it is neither active nor warning, so
                    // resuming mid-session keeps the running timer. Paused and Ended stop it.
                    if (!isSessionActive()) {
                        sessionTimerViewModel.onStart()
                    }
                }
                PlayerState.Paused,
                PlayerState.Ended -> {
                    sessionTimerViewModel.onStop()
                }
                else -> {
                    // Ignore
                }
            }
        }
    }

    fun hasCurrentIndex(): Boolean = currentIndex != -1

    fun selectVideo(playlistModel: PlaylistModel) {
         viewModelScope.launch(dispatcherProvider.main()) {
             // Loading is dispatched first. If no entry's id matches initialSelection (a null
             // entry compares as an empty string), no Playing action follows it.
             videoReducer.dispatch(VideoAction.Loading)
             // find current video item in list
             val video = playlistModel.videoList.find { video ->
                (video?.id ?: "") == playlistModel.initialSelection
            }
            // map it to related player model and provide its ratings
            val listVideoModel = video?.let { getPlayerModelMapper()(it) }
            listVideoModel?.let { model ->
                setLive(model.isLive)
                val ratings = getRatings(model)
                videoReducer.dispatch(VideoAction.Playing(ratings))
            }
        }
    }

    private fun collectReducerState() {
        viewModelScope.launch {
            videoReducer.state.collect { state ->
                mutableState.emit(state)
                // The state is emitted to collectors before it is cached in currentState.
                currentState = state
            }
        }
    }

    fun isPlayingState(): Boolean = currentState is ViewState.Active

    fun playNextAfter(id: String): Boolean {
        val videos = videoList ?: return false
        val index = videos.indexOfFirst { it?.id == id }
        // Example: with ids [a, b, c], playNextAfter("b") plays index 2 and returns true, while
        // "c" (the last entry) or an unknown id returns false.
        if (index < 0 || index >= videos.size - 1) {
            return false
        }
        playVideoAt(index + 1)
        return true
    }

    fun stopSessionTimer() = sessionTimerViewModel.cancelTimer()

    fun setLive(isLive: Boolean) {
        println("xxx isLive $isLive")
        sessionTimerViewModel.setLive(isLive)
    }

    private fun updateCurrentVideoFromModel(playlistModel: PlaylistModel) {
        // Starts from currentVideo, falling back to initialSelection on the first call. With ids
        // [a, b, c] and current b, currentVideo becomes c. If current is c or its id is not found,
        // currentVideo is left unchanged.
        val id = currentVideo?.id ?: playlistModel.initialSelection
        with(playlistModel.videoList) {
            indexOfFirst { it?.id == id }.let {
                if (it < 0 || it >= this.size - 1) return
                currentVideo = this[it + 1]
            }
        }
    }

    fun playVideoAt(index: Int) {
        // The Playing dispatch runs later on the main dispatcher. An empty or null list skips it.
        viewModelScope.launch(dispatcherProvider.main()) {
            videoList?.takeIf { it.isNotEmpty() }?.let {
                val currentVideo = it[index]
                val listVideoModel = currentVideo?.let { video -> getPlayerModelMapper()(video) }
                listVideoModel?.let { model ->
                    setLive(model.isLive)
                    val ratings = getRatings(model)
                    videoReducer.dispatch(VideoAction.Playing(ratings))
                }
            }
        }
        // postValue runs right after the launch, so the index event is posted whether or not a
        // Playing action is dispatched, and it is delivered asynchronously on the main thread.
        mutableCurrentIndex.postValue(index)
    }

    private fun emitCompletedEvent() {
        viewModelScope.launch(dispatcherProvider.main()) {
            videoReducer.dispatch(VideoAction.Completed)
        }
    }

    fun updateVideoList(videoList: List<Video?>) {
        // Only the list reference is replaced; currentIndex and currentVideo keep their values.
        this.videoList = videoList
    }

    override fun onCleared() {
        // These Rx subscriptions are not tied to viewModelScope, so they must be disposed here
        // explicitly.
        adOverlayDisposable?.dispose()
        playerStateDisposable?.dispose()
        super.onCleared()
    }
}
