/*
 * Turns channel and video load requests into PlayerModel states on a shared flow, and drives a
 * session timer from player playback states. loadVideo and loadStream launch on the main
 * dispatcher and choose a branch: a login-and-premium check for channels, or genre, live and type
 * checks for videos. Playable branches first run ad and consent registration on the IO dispatcher,
 * then emit a loaded state carrying the caller's callback. Other branches emit a ContentLoaded or
 * sports-mapped model instead. bindPlayer's subscriptions start or stop the timer and are disposed
 * in onCleared.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.adtech.AdTechManager
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.extensions.isPlayableVideoType
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.consent.castconfig.plugin.ConfigPublisher
import com.veltavo.plus.presentation.viewmodel.model.PlayerModel
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyMapper
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerContentViewModel(
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val playerSportsEventMapper: PlayerVideoMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val adTechRegisterer: AdTechManager,
    private val oneTrustCastRegisterer: ConfigPublisher,
    private val sportsTaxonomyMapper: SportsTaxonomyMapper,
    private val sessionTimerViewModel: SessionTimerViewModel,
) : VideoPlayerViewModel() {
    /**
     * With no replay, a value emitted while no collector is subscribed is dropped, so collectors
     * must subscribe before a load is requested.
     */
    private val viewStateFlow = MutableSharedFlow<PlayerModel>()
    /**
     * Read once at construction, so the session timer events this class exposes are the timer view
     * model's own state stream.
     */
    private val sessionTimerStateFlow = sessionTimerViewModel.getState()
    private val playerStateDisposables = CompositeDisposable()

    override fun getPlayerEvents(): Flow<PlayerModel> = viewStateFlow

    override fun getSessionTimerEvents(): Flow<SessionTimerModel> = sessionTimerStateFlow

    override fun loadVideo(channel: Channel, enforceSignedIn: Boolean, onChannelLoadedCallback: (VideoContainerView) -> Unit) {
        viewModelScope.launch(dispatcherProvider.main()) {
            if (enforceSignedIn) {
                // Both checks must pass, and isPremium() is nullable, so `== true` treats null as
                // not premium: a logged-in user with a null premium flag gets ContentLoaded, not
                // playback.
                if (getUserLoginStateUseCase.execute().isLoggedIn && channel.isPremium() == true) {
                    loadChannelContent(channel, onChannelLoadedCallback)
                } else {
                    // Emits a preview state built from the channel's series id and default image
                    // URL, with an empty thumbnail when there is no default image and a null id
                    // when the channel has none.
                    viewStateFlow.emit(
                        PlayerModel.ContentLoaded(
                            contentId = channel.id?.let { ContentIdentifier.SeriesId(it) },
                            thumbnailId = channel.images.findDefault()?.url ?: "",
                        ),
                    )
                }
            } else {
                // Without enforcement the channel loads whatever the login or premium state.
                loadChannelContent(channel, onChannelLoadedCallback)
            }
        }
    }

    override fun loadStream(
        video: Video,
        useMetadataAuth: Boolean,
        autoPlay: Boolean,
        onVideoLoadedCallback: (VideoContainerView) -> Unit,
    ) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Metadata auth routes the video through the sports and live checks; otherwise it
            // always loads for playback.
            if (useMetadataAuth) {
                loadVideoByType(video, autoPlay, onVideoLoadedCallback)
            } else {
                loadVideoContent(video, autoPlay, onVideoLoadedCallback)
            }
        }
    }

    override fun release() {
        // Only resets the session timer; player subscriptions stay active until onCleared.
        sessionTimerViewModel.showInitialState()
    }

    /**
     * Both the active and warning timer states count as playing.
     */
    override fun isPlaying() = sessionTimerViewModel.isInActiveState() || sessionTimerViewModel.isInWarningState()

    override fun bindPlayer(observePlayerState: Observable<PlayerState>) {
        // The subscription is kept and disposed when the view model is cleared, unless the source
        // observable completes or errors first.
        playerStateDisposables.add(
            observePlayerState.subscribe {
                handlePlayerState(it)
            },
        )
    }

    override fun onCleared() {
        // Disposes every player-state subscription added by bindPlayer before the base class
        // clears the view model.
        playerStateDisposables.clear()
        super.onCleared()
    }

    override fun setFullscreen(fullscreen: Boolean) {
        sessionTimerViewModel.updateFullscreen(fullscreen)
    }

    private fun handlePlayerState(state: PlayerState) {
        // Only Playing, Paused and Ended affect the timer; any other state leaves it unchanged.
        when (state) {
            PlayerState.Playing -> {
                sessionTimerViewModel.onStart()
            }
            PlayerState.Paused, PlayerState.Ended -> {
                sessionTimerViewModel.onStop()
            }
            else -> {
                // no-op
            }
        }
    }

    private suspend fun emitVideoState(video: Video, autoPlay: Boolean, callback: (VideoContainerView) -> Unit) {
        // Live non-sports videos load for playback; non-live ones emit ContentLoaded keyed by a
        // ContentId, where channels use a SeriesId.
        if (video.isLive) { loadVideoContent(video, autoPlay, callback) } else {
            viewStateFlow.emit(
                PlayerModel.ContentLoaded(
                    contentId = video.id?.let { ContentIdentifier.ContentId(it) },
                    thumbnailId = video.images.findDefault()?.url ?: "",
                ),
            )
        }
    }

    private suspend fun loadSportsVideo(video: Video, autoPlay: Boolean, callback: (VideoContainerView) -> Unit) {
        // Both conditions are needed: a live video that fails isPlayableVideoType goes to the
        // mapper, which also receives the live flag.
        if (video.isPlayableVideoType() &&
            video.isLive
        ) { loadVideoContent(video, autoPlay, callback) } else {
            viewStateFlow.emit(playerSportsEventMapper.mapVideo(video, video.isLive))
        }
    }

    private suspend fun loadVideoByType(video: Video, autoPlay: Boolean, callback: (VideoContainerView) -> Unit) {
        // The video's genres alone decide whether the sports rules apply.
        if (sportsTaxonomyMapper.isSportsContent(video.genres)) {
            loadSportsVideo(video, autoPlay, callback)
        } else {
            emitVideoState(video, autoPlay, callback)
        }
    }

    private suspend fun loadChannelContent(track: Channel, callback: (VideoContainerView) -> Unit) {
        // Registrations complete before the loaded state is emitted
        withContext(dispatcherProvider.io()) {
            // Runs on every load, one after the other; if either throws, the exception leaves
            // withContext and the loaded state is never emitted.
            adTechRegisterer.register()
            oneTrustCastRegisterer.publishAll()
        }
        withContext(dispatcherProvider.main()) {
            // Emits on the main dispatcher even though the calling coroutine already runs there.
            viewStateFlow.emit(PlayerModel.ChannelLoaded(track = track, callback = callback))
        }
    }

    private suspend fun loadVideoContent(video: Video, autoPlay: Boolean, callback: (VideoContainerView) -> Unit) {
        // Registrations complete before the loaded state is emitted
        withContext(dispatcherProvider.io()) {
            // Same registrations as for channels, repeated each time a video is loaded.
            adTechRegisterer.register()
            oneTrustCastRegisterer.publishAll()
        }
        withContext(dispatcherProvider.main()) {
            viewStateFlow.emit(PlayerModel.VideoLoaded(video = video, autoPlay = autoPlay, callback = callback))
        }
    }
}
