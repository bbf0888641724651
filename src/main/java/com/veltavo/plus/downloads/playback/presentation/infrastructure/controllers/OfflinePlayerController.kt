/*
 * Drives offline playback of downloaded content on a player view, turning reducer state into media
 * loads and sensor and control events into full-screen orientation changes and analytics clicks.
 * attachPlayer stores the view and starts three collectors on the main dispatcher: reducer
 * playback state, control clicks and player state. The orientation fields are shared by
 * setPlaybackSpeed and the control collector. When a full-screen click forces an orientation, the
 * next rotation the sensor path would act on is swallowed. The seek flag is shared by handleEvent
 * and the player-state collector, so a run of seeks is tracked only once.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.veltavo.player.offline.view.DiscoveryOfflinePlayerView
import com.veltavo.playerview.PlayerViewConfig2
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerInitializer
import com.veltavo.plus.downloads.downloader.domain.usecases.AssetSizeUseCase
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker
import com.veltavo.plus.downloads.events.presentation.api.triggerClickEvent
import com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.mapper.PlaybackContentMapper
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.PlaybackEventsTracker
import com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting.PlaybackReporter
import com.veltavo.plus.downloads.playback.presentation.models.PlaybackState
import com.veltavo.plus.downloads.playback.presentation.state.player.reducer.PlayerAction
import com.veltavo.plus.downloads.playback.presentation.state.player.reducer.PlayerReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.orientation.presentation.mappers.OrientationMapper
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.events.PlayerControlsEvent as PlayerControlEvent
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OfflinePlayerController(
    private val playerReducer: PlayerReducer,
    private val downloadManager: DownloadManagerInitializer,
    private val playerConfig: PlayerViewConfig2,
    private val eventAdapter: PlaybackEventsTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val orientationMapper: OrientationMapper,
    private val pluginFactory: PluginRegistry,
    private val progressReporter: PlaybackReporter,
    private val mediaItemMapper: PlaybackContentMapper,
    private val progressUseCase: AssetSizeUseCase,
    private val downloadsTracker: AnalyticsTracker
) : PlaybackController {
    private companion object

    private var playerView: DiscoveryOfflinePlayerView? = null
    private var isPortrait: Boolean = false
    /**
     * Set by a full-screen click; consumed by the next rotation that passes shouldHandleRotation,
     * so that rotation does not override the orientation just requested.
     */
    private var skipOrientationChange: Boolean = false
    /**
     * Stays null until the first Playing state, so clicks before that are tracked without an id.
     */
    private var currentContentId: String? = null
    private var hasStarted: Boolean = false
    /**
     * Both start as ORIENTATION_UNKNOWN, so the first reading can never be treated as a jump and
     * is handled if it maps to a new orientation.
     */
    private var lastOrientation = OrientationEventListener.ORIENTATION_UNKNOWN
    private var lastDegrees = OrientationEventListener.ORIENTATION_UNKNOWN

    override fun attachPlayer(
        player: DiscoveryOfflinePlayerView,
        viewLifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope
    ) {
        this.playerView = player
        // The view is stored before the collectors start, because detachPlayer and
        // setPlaybackSpeed reach it only through the field; each collector lives as long as the
        // given scope.
        observePlaybackState(player, viewLifecycleOwner, coroutineScope)
        observeControls(player, viewLifecycleOwner, coroutineScope)
        observePlayerState(player, coroutineScope)
    }

    override fun detachPlayer(coroutineScope: CoroutineScope) {
        // The Stop dispatch is queued on the main dispatcher while release runs directly on the
        // calling thread.
        coroutineScope.launch(dispatcherProvider.main()) {
            playerReducer.dispatch(PlayerAction.Stop)
        }
        playerView?.release()
    }

    override fun setPlaybackSpeed(degrees: Int) {
        val newOrientation = orientationMapper.map(degrees)

        // lastOrientation advances only when a rotation is handled, but lastDegrees advances on
        // every reading. For example, readings 350 then 5 differ by 345, so 5 is ignored, yet the
        // next reading of 10 is compared with 5 and can be handled.
        if (shouldHandleRotation(newOrientation, degrees)) {
            if (skipOrientationChange) {
                skipOrientationChange = false
            } else {
                val mode = when (newOrientation) {
                    Configuration.ORIENTATION_PORTRAIT -> FullScreenMode.Portrait
                    else -> FullScreenMode.Landscape
                }
                // Only the flag and the view's mode change here; the activity's requested
                // orientation is set only from control clicks.
                isPortrait = (mode == FullScreenMode.Landscape)
                playerView?.updateFullScreenMode(mode, newOrientation)
            }
            lastOrientation = newOrientation
        }
        lastDegrees = degrees
    }

    /**
     * Ignores readings that jump by more than 180 degrees since the last one,
     * and readings that keep the current orientation.
     */
    private val shouldHandleRotation: (Int, Int) -> Boolean = { newOrientation: Int, degrees: Int ->
        val isLockDown = (lastDegrees != OrientationEventListener.ORIENTATION_UNKNOWN &&
                abs(degrees - lastDegrees) > 180)
        !isLockDown && newOrientation != lastOrientation
    }

    private fun startPlayback(
        playerView: DiscoveryOfflinePlayerView,
        viewLifecycleOwner: LifecycleOwner,
        contentId: String,
        videoId: String,
        downloadId: String,
        lastPlaybackPosition: Long
    ) {
        // startPlayback runs only for a view that is not yet initialized, so the event and
        // progress plugins are registered once per initialization; later items go through
        // loadMediaItem.
        with(eventAdapter) {
            trackEvent(videoId)
        }
        val mediaItem = mediaItemMapper.toContentModel(
            PlaybackContentMapper.AssetInfo(contentId, downloadId, lastPlaybackPosition)
        )
        val eventPlugin = eventAdapter.createEventPlugin(playerView.context)
        pluginFactory.register(eventPlugin)
        val progressReporterPlugin = progressReporter.initialize()
        pluginFactory.register(progressReporterPlugin)
        playerView.initialise(
            mediaItem = mediaItem,
            lifecycleOwner = viewLifecycleOwner,
            downloadManager = downloadManager.downloadManager,
            config = playerConfig,
            pluginFactoryProvider = pluginFactory
        )
    }

    private fun observePlaybackState(
        playerView: DiscoveryOfflinePlayerView,
        viewLifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch(dispatcherProvider.main()) {
            playerReducer.state.collect { state ->
                if (state is PlaybackState.Playing) {
                    // When the saved position cannot be read, playback starts from position 0.
                    val lastPlaybackPosition = progressUseCase(state.contentId).getOrElse { 0L }
                    // Every Playing state loads its content. An initialized view gets the item
                    // swapped in; otherwise the view is initialised with plugins first.
                    if (playerView.isInitialized()) {
                        loadMediaItem(
                            playerView = playerView,
                            contentId = state.contentId,
                            videoId = state.videoId,
                            downloadId = state.downloadId,
                            lastPlaybackPosition = lastPlaybackPosition
                        )
                    } else {
                        startPlayback(
                            playerView = playerView,
                            viewLifecycleOwner = viewLifecycleOwner,
                            contentId = state.contentId,
                            videoId = state.videoId,
                            downloadId = state.downloadId,
                            lastPlaybackPosition = lastPlaybackPosition
                        )
                    }
                    currentContentId = state.videoId
                }
            }
        }
    }

    private fun observeControls(
        playerView: DiscoveryOfflinePlayerView,
        viewLifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch(dispatcherProvider.main()) {
            playerView.playerControlsInteractionObservable
                .asFlow()
                .collect { buttonClick ->
                    when (isPortrait) {
                        true -> if (buttonClick is PlayerControlEvent.SkipBack ||
                            buttonClick is PlayerControlEvent.FullScreen) {
                            skipOrientationChange = true
                            // Presetting lastOrientation to the requested orientation means a
                            // sensor reading that matches it is not seen as a change, and
                            // skipOrientationChange swallows the next one that is.
                            lastOrientation = Configuration.ORIENTATION_PORTRAIT
                            (viewLifecycleOwner as? AppCompatActivity)?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            isPortrait = !isPortrait
                        }

                        false -> if (buttonClick is PlayerControlEvent.FullScreen) {
                            skipOrientationChange = true
                            lastOrientation = Configuration.ORIENTATION_LANDSCAPE
                            (viewLifecycleOwner as? AppCompatActivity)?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            isPortrait = !isPortrait
                        }
                    }
                    handleEvent(buttonClick)
                }
        }
    }

    fun handleEvent(event: PlayerControlEvent) {
        // Seek events are tracked once until the player state clears the flag
        if (event is PlayerControlEvent.Scrub || event is PlayerControlEvent.Forward || event is PlayerControlEvent.Rewind) {
            // For example, Forward, Forward, SeekEnded, then Rewind sends two click events. The
            // second Forward is dropped because the flag is still set.
            if (!hasStarted) {
                trackAnalytics(mapEventToPayload(event))
            }
            hasStarted = true
        } else {
            trackAnalytics(mapEventToPayload(event))
        }
    }

    private fun observePlayerState(playerView: DiscoveryOfflinePlayerView, coroutineScope: CoroutineScope) {
        coroutineScope.launch(dispatcherProvider.main()) {
            // Only SeekEnded clears the flag. Other player states leave it, so seeks stay
            // untracked until a seek ends.
            playerView.playerStateObservable.asFlow().collect {
                if (it is PlayerState.SeekEnded) hasStarted = false
            }
        }
    }

    /**
     * CaptionSelection and ClosedCaption share one payload. Any event not listed maps to NONE and
     * is still sent by trackAnalytics.
     */
    private fun mapEventToPayload(event: PlayerControlEvent): PayloadElementType = when (event) {
        PlayerControlEvent.Play -> PayloadElementType.PLAY
        PlayerControlEvent.Pause -> PayloadElementType.PAUSE
        PlayerControlEvent.Forward -> PayloadElementType.FORWARD
        PlayerControlEvent.Rewind -> PayloadElementType.REWIND
        PlayerControlEvent.SkipForward -> PayloadElementType.SKIPFWD
        PlayerControlEvent.SelectAudio -> PayloadElementType.SELECTAUDIO
        PlayerControlEvent.SkipBack -> PayloadElementType.SKIPBACK
        PlayerControlEvent.FullScreen -> PayloadElementType.FULLSCREEN
        PlayerControlEvent.ClosedCaption -> PayloadElementType.CLOSEDCAPTION
        PlayerControlEvent.Scrub -> PayloadElementType.SCRUB
        PlayerControlEvent.PlayButton -> PayloadElementType.PLAYBUTTON
        PlayerControlEvent.CombinedTrackSelection -> PayloadElementType.COMBINED_TRACK_SELECTION
        PlayerControlEvent.CaptionSelection -> PayloadElementType.CLOSEDCAPTION
        PlayerControlEvent.SkipIntro -> PayloadElementType.SKIP_INTRO
        PlayerControlEvent.SkipRecap -> PayloadElementType.SKIP_RECAP
        else -> PayloadElementType.NONE
    }

    private fun trackAnalytics(payloadType: PayloadElementType) {
        // The id sent is whatever currentContentId holds at click time, which is the videoId of
        // the latest Playing state.
        downloadsTracker.triggerClickEvent(payloadType.value, currentContentId)
    }

    /**
     * Unlike startPlayback, this registers no plugins and does not re-initialise the view; it only
     * tracks the event and hands the new item to the existing player.
     */
    private fun loadMediaItem(
        playerView: DiscoveryOfflinePlayerView,
        contentId: String,
        videoId: String,
        downloadId: String,
        lastPlaybackPosition: Long
    ) {
        with(eventAdapter) {
            trackEvent(videoId)
        }

        val mediaItem = mediaItemMapper.toContentModel(
            PlaybackContentMapper.AssetInfo(contentId, downloadId, lastPlaybackPosition)
        )

        // playNext is given the item before prepare is called with the same item.
        playerView.playNext(mediaItem)
        playerView.prepare(mediaItem)
    }
}
