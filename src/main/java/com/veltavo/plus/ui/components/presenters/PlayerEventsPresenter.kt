/*
 * Turns the Rx streams of a player view into analytics element types and a view state. bind hooks
 * six streams from a VideoContainerView, each subscription goes into one CompositeDisposable, and
 * dispose ends them all. Control, ad-click and up-next-click events are mapped to
 * PayloadElementType values pushed through analyticsEvents. The latest up-next video is kept in a
 * field so that a later overlay Displayed event can publish its ratings as a Loaded view state.
 * Player state is handed to the reporting interactor.
 */
package com.veltavo.plus.ui.components.presenters

import androidx.lifecycle.LiveData
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.newCommons.EventLiveData
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.data.reporting.ReportingInteractor
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import com.veltavo.plus.ui.components.mappers.getPlayerModelMapper
import com.veltavo.plus.ui.components.models.extensions.getRatings
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.events.PlayerControlsEvent
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PlayerEventsPresenter : KoinComponent {

    /**
     * Resolved from Koin on first access, which happens in subscribePlayerState.
     */
    val reporter: ReportingInteractor by inject()
    /**
     * Holds every subscription made here. Once disposed, a CompositeDisposable disposes anything
     * added later at once, so this presenter cannot be bound again after dispose.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written by subscribeUpNextVideo and read by subscribeOverlayPlayNext; stays null until the
     * up-next subject emits.
     */
    private var upNextVideo: Video? = null
    private val mutableAnalyticsEvents = EventLiveData<PayloadElementType>()
    val analyticsEvents: LiveData<PayloadElementType>
        get() = mutableAnalyticsEvents

    /**
     * Starts as Initial and changes only when an overlay Displayed event arrives after an up-next
     * video is known.
     */
    private val mutableViewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: Flow<ViewState> = mutableViewState

    fun dispose() {
        disposables.dispose()
    }

    /**
     * Only AdClicked events count; every other ads plugin event is dropped by the filter. Each
     * error handler here just logs, and an Rx error still ends that stream, so no more events
     * arrive from it.
     */
    fun trackAdClicks(adClickEvent: Observable<AdsPluginEvent>) {
        adClickEvent
            .filter { it is AdsPluginEvent.AdClicked }
            .subscribe(
                { mutableAnalyticsEvents.value = PayloadElementType.LEARNMORE },
                { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Every emitted item records an ENDCARD click; the item itself is not used.
     */
    fun trackUpNextClicks(upNextClickEvent: Observable<MediaItem2>) {
        upNextClickEvent
            .subscribe(
                { mutableAnalyticsEvents.value = PayloadElementType.ENDCARD },
                { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Calling bind twice adds a second set of subscriptions, so each event would then be handled
     * twice.
     */
    fun bind(videoContainerView: VideoContainerView) {
        subscribePlaybackEvents(videoContainerView.playerControlsInteractionObservable)
        trackAdClicks(videoContainerView.adEventObservable)
        trackUpNextClicks(videoContainerView.upNextClickedObservable)
        subscribePlayerState(videoContainerView.playerStateObservable)
        subscribeUpNextVideo(videoContainerView.upNextVideoSubject)
        subscribeOverlayPlayNext(videoContainerView.overlayPlayNextEvents)
    }

    fun subscribeOverlayPlayNext(overlayPlayNextEvents: Observable<PlayNextEvent>) {
        disposables.add(overlayPlayNextEvents.subscribe(
            { event ->
                if (event is PlayNextEvent.Displayed) {
                    // If no up-next video has arrived yet, a Displayed event leaves the view state
                    // unchanged.
                    upNextVideo?.let { video ->
                        mutableViewState.value = ViewState.Loaded(
                            getRatings(getPlayerModelMapper().invoke(video)),
                            false
                        )
                    }
                }
            },
            { Timber.e(it) })
        )
    }

    /**
     * Each control event becomes exactly one analytics value. ClosedCaption and CaptionSelection
     * both map to CLOSEDCAPTION, and any event not listed still emits NONE rather than being
     * skipped.
     */
    fun subscribePlaybackEvents(playbackEvent: Observable<PlayerControlsEvent>) {
        disposables.add(playbackEvent.subscribe(
            { event ->
                mutableAnalyticsEvents.value =
                    when (event) {
                        PlayerControlsEvent.Play -> PayloadElementType.PLAY
                        PlayerControlsEvent.Pause -> PayloadElementType.PAUSE
                        PlayerControlsEvent.Forward -> PayloadElementType.FORWARD
                        PlayerControlsEvent.Rewind -> PayloadElementType.REWIND
                        PlayerControlsEvent.SkipForward -> PayloadElementType.SKIPFWD
                        PlayerControlsEvent.SelectAudio -> PayloadElementType.SELECTAUDIO
                        PlayerControlsEvent.SkipBack -> PayloadElementType.SKIPBACK
                        PlayerControlsEvent.FullScreen -> PayloadElementType.FULLSCREEN
                        PlayerControlsEvent.ClosedCaption -> PayloadElementType.CLOSEDCAPTION
                        PlayerControlsEvent.Scrub -> PayloadElementType.SCRUB
                        PlayerControlsEvent.PlayButton -> PayloadElementType.PLAYBUTTON
                        PlayerControlsEvent.CombinedTrackSelection -> PayloadElementType.COMBINED_TRACK_SELECTION
                        PlayerControlsEvent.CaptionSelection -> PayloadElementType.CLOSEDCAPTION
                        PlayerControlsEvent.SkipIntro -> PayloadElementType.SKIP_INTRO
                        PlayerControlsEvent.SkipRecap -> PayloadElementType.SKIP_RECAP
                        else -> PayloadElementType.NONE
                    }
            },
            { Timber.e(it) })
        )
    }

    fun subscribePlayerState(playerStateObservable: Observable<PlayerState>) {
        // The reporter builds its own subscription on the player state stream; only its Disposable
        // is kept here so that dispose can end it.
        disposables.add(reporter.observePlayerState(playerStateObservable))
    }

    fun subscribeUpNextVideo(upNextVideoSubject: Subject<Video>) {
        disposables.add(upNextVideoSubject.subscribe(
            { upNextVideo = it },
            { Timber.e(it) }
        ))
    }
}
