/*
 * Forwards player plugin callbacks to a MuxTracker that reports playback analytics. onAppMetadata
 * copies the viewer id, the site id and a normalized ad strategy into the MuxConfig, then creates
 * the tracker. Until then, every tracker call is skipped through the null-safe muxTracker.
 * register subscribes to position, view-size and fullscreen streams kept in one
 * CompositeDisposable, which release clears. mediaState links content resolution and load: a new
 * item id resets and initializes the tracker with the flag false, and load then pushes that item
 * once.
 */
package com.veltavo.mux.plugin

import android.content.Context
import com.veltavo.mux.MuxTracker
import com.veltavo.mux.config.MuxConfig
import com.veltavo.mux.di.MuxDi
import com.veltavo.mux.log.MuxLogger
import com.veltavo.mux.model.MuxStreamInfo
import com.veltavo.mux.muxMediaItemMapper
import com.veltavo.mux.utils.getStringValue
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.PlayerPosition
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import com.veltavo.videoplayer.common.plugin.analytics.AnalyticsPlugin
import org.koin.ext.getFullName
import io.reactivex.disposables.CompositeDisposable

class MuxAnalyticsPlugin(
    private val context: Context,
    private val muxPluginConfig: MuxConfig,
    private val muxTrackerFactory: MuxTracker.Factory = MuxTracker.Factory(),
) : AnalyticsPlugin<MuxConfig>, PluginListener {

    /**
     * Resolved lazily from the Koin instance tied to context, so lookup happens on first use,
     * which is in onAppMetadata and only when metadata is non-empty.
     */
    private val castInteractor: CastInteractor by MuxDi.getKoin(context).inject()

    init {
        // Runs during construction, so the logger is configured before any callback logs.
        MuxLogger.init(muxPluginConfig.appMetaData)
    }

    private val disposables = CompositeDisposable()
    /**
     * Stays null until onAppMetadata runs, and a later call replaces it with a new tracker;
     * ON_DESTROY releases it but does not set it to null.
     */
    private var muxTracker: MuxTracker? = null

    // Used for identifying the media item that is currently in use in the player
    private var mediaState: Pair<String?, Boolean>? = null

    override val dependencies = listOf(
        PluginEvent.PLAYER_STATE,
        PluginEvent.LIFECYCLE,
        PluginEvent.VIDEO_METADATA,
        PluginEvent.AD_STATE,
        PluginEvent.CAST_STATE,
    )

    override fun onAppMetadata(appMetadata: AppMetadata) {
        // An empty map leaves the config fields as they were, yet a tracker is still created
        // below.
        if (appMetadata.data.isNotEmpty()) {
            muxPluginConfig.viewerData.viewerUserId = appMetadata.data.getStringValue(USER_ID)
            // Lowercased before storing, so "EU-Site" is sent as "eu-site".
            muxPluginConfig.customerData.siteId = appMetadata.data.getStringValue(SITE_ID).lowercase()
            // The safe cast gives null for a missing or non-String value, which normalizes to "".
            val adStrategy = appMetadata.data[AD_STRATEGY] as? String
            val normalizedAdStrategy = normalizeAdStrategy(adStrategy)
            muxPluginConfig.customerData.adStrategy = normalizedAdStrategy


            // Update cast interactor metadata
            castInteractor.updateMetadata(mapOf(MODEL_AD_STRATEGY to normalizedAdStrategy))
        }
        // Built after the config updates above, so the tracker receives the new customer and
        // viewer data.
        muxTracker = muxTrackerFactory.create(
            context = context,
            muxCustomerData = muxPluginConfig.customerData,
            muxViewerData = muxPluginConfig.viewerData,
            appMetaData = muxPluginConfig.appMetaData,
        )
    }

    /**
     * Substring checks run in order and the first match wins. "premium_ad_free" gives "ad_free", a
     * value containing both "ad_free" and "ad_light" gives "ad_free", and anything unmatched gives
     * "".
     */
    private fun normalizeAdStrategy(adStrategy: String?): String {
        return when {
            adStrategy == null -> ""
            adStrategy.contains("ad_free") -> "ad_free"
            adStrategy.contains("ad_light") -> "ad_light"
            adStrategy.contains("ad_full") -> "ad_full"
            else -> ""
        }
    }

    override fun onCastState(castState: CastState) {
        muxTracker?.onCastStateChanged(castState)
    }

    override fun attachAds(event: AdsPluginEvent) {
        MuxLogger.log("onAdEvent | ${event::class.getFullName()}")
        muxTracker?.onAdEvent(event)
    }

    override fun register(playerApi: PluginPlayerApi) {
        MuxLogger.log("Registering to Player API")
        // Clearing first drops subscriptions from an earlier register, so a repeat registration
        // does not deliver each emission twice.
        disposables.clear()
        // Each emitted position is wrapped as a VideoPosition event and goes through
        // onPlaybackEvent.
        disposables.add(playerApi.observeMediaPosition(1000L, 250L).subscribe(::onMediaPosition))
        disposables.add(playerApi.observePlayerViewSize().subscribe(::onPlayerViewSize))
        disposables.add(playerApi.observeFullScreenMode().subscribe(::onFullscreenChanged))
    }

    override fun onPlaybackEvent(videoMetaData: PlaybackEvent) {
        when (videoMetaData) {
            is PlaybackEvent.VideoRendererFormat -> {
                MuxLogger.log("VideoRendererFormat Video resolution ${videoMetaData.width}x${videoMetaData.height}")
                MuxLogger.log("VideoRendererFormat frameRate: ${videoMetaData.frameRate} bitRate: ${videoMetaData.bitrate}")
                muxTracker?.onVideoRendererFormat(videoMetaData)
            }
            is PlaybackEvent.VideoFramesDropped -> {
                // Dropped frames are only logged and never reach the tracker.
                MuxLogger.log("VideoFramesDropped ${videoMetaData.droppedFrames} ${videoMetaData.elapsedMs}")
            }
            is PlaybackEvent.VideoPosition -> {
                // Playhead and duration are set before dispatchTimeUpdate, so the dispatched
                // update carries the new values.
                muxTracker?.setPlayheadPosition(videoMetaData.mediaPosition.playheadPosition)
                muxTracker?.setDuration(videoMetaData.mediaPosition.duration)
                muxTracker?.dispatchTimeUpdate()
            }
            is PlaybackEvent.LoadError -> {
                muxTracker?.onLoadError(videoMetaData)
            }
            is PlaybackEvent.LoadCompleted -> {
                muxTracker?.onLoadCompleted(videoMetaData)
            }
            is PlaybackEvent.LoadCanceled -> {
                muxTracker?.onLoadCanceled(videoMetaData)
            }
            is PlaybackEvent.LoadStarted -> {

            }
            is PlaybackEvent.AudioRendererFormat -> {

            }
            else -> Unit
        }
    }

    override fun setup(event: PluginSetup) {
        MuxLogger.log("onLifeCycleEvent | ${event.name}")
        // On destroy, mediaState is cleared so the next item counts as new. The event is still
        // forwarded below to the tracker that was just released.
        if (event == PluginSetup.ON_DESTROY) {
            muxTracker?.release()
            mediaState = null
        }
        muxTracker?.onLifecycleEvent(event)
    }

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        MuxLogger.log("onMediaLoaded ${mediaItem.id}")
        // Skips only when the id matches and the flag is true. For example, resolution of "A"
        // stores ("A", false), the first load("A") updates and stores ("A", true), and a second
        // load("A") returns here.
        if (mediaState?.first == mediaItem.id && mediaState?.second == true) {
            // The current mediaItem matches old cached media item; also we have determined
            // that it's already been updated, therefore do not rerun..
            MuxLogger.log("onMediaLoaded |  Media item already updated")
            return
        }
        mediaState = Pair(mediaItem.id, true)
        muxTracker?.updateMediaItem(
            muxMediaItemMapper(mediaItem),
            mediaItem.playbackInfo.videoData,
        )
    }

    private fun onMediaPosition(mediaPosition: PlayerPosition) {
        onPlaybackEvent(PlaybackEvent.VideoPosition(mediaPosition))
    }

    private fun onPlayerViewSize(size: VideoSize) {
        muxTracker?.setPlayerViewSize(size)
    }

    override fun onPlayerEvent(videoPlayerState: PlayerState) {
        MuxLogger.log("onPlayerEvent | ${videoPlayerState::class.getFullName()}")
        // Resolution is handled before the state is forwarded, so a new item is reset and
        // initialized before the tracker sees this state.
        if (videoPlayerState is PlayerState.ContentResolutionStart) {
            handleContentResolution(videoPlayerState.mediaItem, videoPlayerState.videoData)
        }
        muxTracker?.onPlayerStateChanged(videoPlayerState)
    }

    private fun onFullscreenChanged(fullScreenMode: FullScreenMode) {
        // Fullscreen is reported as the strings "true" or "false"; every mode other than
        // Fullscreen reports "false".
        if (fullScreenMode == FullScreenMode.Fullscreen) {
            muxTracker?.setFullScreen("true")
        } else {
            muxTracker?.setFullScreen("false")
        }
    }

    /**
     * Handle Content resolution starting;
     * the tracker is reinitialised only if the media item becomes different.
     */
    private fun handleContentResolution(mediaItem: MediaItem2, videoData: String?) {
        // For the same id, only the stream info changes, and the updated flag is kept, so a later
        // load still skips if the item was already pushed.
        if (mediaState?.first == mediaItem.id) {
            muxTracker?.updateStreamInfo(MuxStreamInfo(videoData))
            MuxLogger.log("onContentResolutionStart | Same media item detected, not reinitialising client")
        } else {
            MuxLogger.log("onContentResolutionStart | New media item detected, reinitialising client")
            // Reset runs before initialize, and the flag is stored as false so the following load
            // pushes the full media item.
            muxTracker?.reset()
            mediaState = Pair(mediaItem.id, false)
            muxTracker?.initialize(muxMediaItemMapper(mediaItem), MuxStreamInfo(videoData))
        }
    }

    override fun release() {
        MuxLogger.log("release")
        // Only the stream subscriptions are cleared here; the tracker itself is released by the
        // ON_DESTROY lifecycle event.
        disposables.clear()
    }

    companion object {
        /**
         * The first three are keys read from AppMetadata.data, and MODEL_AD_STRATEGY is the key
         * sent to the cast interactor.
         */
        private const val USER_ID = "VIEWER_USER_ID"
        private const val SITE_ID = "SITE_ID"
        private const val AD_STRATEGY = "AD_STRATEGY"
        private const val MODEL_AD_STRATEGY = "adStrategy"
    }
}
