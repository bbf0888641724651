/*
 * Player plugin that turns player states, media loads and a polled playback position into calls on
 * a PlaybackTracker made for each media item. Each MediaItemChanged state disposes the current
 * tracker and builds a new one through the injected PlayerTrackerFactory. Until the first such
 * state arrives, tracker is null and every tracker call is skipped. onPlayerApiAttached stores the
 * player API and starts a 500 ms position subscription whose ticks go through onPlaybackEvent,
 * which reads the pre-roll and main positions from that API. release disposes the tracker and
 * clears the subscriptions.
 */
package com.veltavo.eventstream.plugin

import android.content.Context
import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.eventstream.plugin.tracker.PlaybackTracker
import com.veltavo.eventstream.plugin.tracker.PlayerTrackerFactory
import com.veltavo.eventstream.plugin.utils.addTo
import com.veltavo.eventstream.plugin.utils.toSeconds
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ResolverMetadataProvider
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.disposables.CompositeDisposable

class EventStreamPlugin internal constructor(
    pluginConfig: EventStreamPluginConfig,
    private val callback: PlayerCallback,
    private val resolverMetadataProvider: ResolverMetadataProvider,
    private val builder : PlayerTrackerFactory
) : Plugin<EventStreamPluginConfig>, PluginListener {

    /**
     * Exposed through dependencies as the five plugin event kinds that this plugin declares.
     */
    private val metadataTypes = listOf(
        PluginEvent.PLAYER_STATE,
        PluginEvent.VIDEO_METADATA,
        PluginEvent.AD_STATE,
        PluginEvent.LIFECYCLE,
        PluginEvent.CAST_STATE,
    )

    /**
     * Null until the first MediaItemChanged, and replaced by a new tracker on each later one.
     */
    private var tracker: PlaybackTracker? = null
    /**
     * Set by onPlayerApiAttached. A VideoPosition event reaching onPlaybackEvent before that point
     * throws UninitializedPropertyAccessException.
     */
    lateinit var playerApi: PluginPlayerApi

    /**
     * Holds the position subscription. clear() disposes its contents but leaves the container
     * usable, so a later attach can add a new subscription.
     */
    private val disposables = CompositeDisposable()

    override fun release() {
        tracker?.dispose()
        disposables.clear()
    }

    internal fun createTracker(
        mediaId: MediaItem
    ): PlaybackTracker {
        return builder.create(mediaId, callback, resolverMetadataProvider)
    }

    override fun onPlayerEvent(videoPlayerState: PlayerState) {
        timber.log.Timber.d("OnPlayerEvent - $videoPlayerState")
        when (videoPlayerState) {
            is PlayerState.MediaItemChanged -> {
                // The old tracker is disposed before it is replaced, so only the newest media
                // item's tracker receives events.
                tracker?.dispose()
                tracker = createTracker(videoPlayerState.mediaItem)
            }
            is PlayerState.StreamStarted -> tracker?.fireStreamStart()
            is PlayerState.Stopped -> tracker?.fireStop()
            is PlayerState.BufferingStarted -> tracker?.fireBufferStart()
            is PlayerState.BufferingEnded -> tracker?.fireBufferStop()
            is PlayerState.Seeking -> tracker?.onSeek(
                currentContentPosition = videoPlayerState.fromPosition,
                currentStreamPosition = videoPlayerState.toPosition
            )
            is PlayerState.SeekEnded -> tracker?.fireSeekStop()
            is PlayerState.Paused -> tracker?.firePauseStart()
            is PlayerState.Playing -> tracker?.firePlay()
            is PlayerState.Ended -> tracker?.fireComplete()
            else -> {}
        }
    }

    override fun load(mediaItem: MediaItem, appMetadata: AppMetadata) {
        timber.log.Timber.d("OnMediaLoaded - $mediaItem")
        // Only updates an existing tracker. A load that arrives before any MediaItemChanged is
        // dropped.
        tracker?.setMediaItem(mediaItem)
    }

    override val dependencies: List<PluginEvent> get() = metadataTypes

    /**
     * Cast, ad and setup callbacks are accepted and ignored.
     */
    override fun onCastState(castState: CastState) {
    }

    override fun attachAds(event: AdsPluginEvent) {
    }

    override fun setup(event: PluginSetup) {
    }

    override fun onPlaybackEvent(videoMetaData: PlaybackEvent) {
        timber.log.Timber.d("OnVideoMetadataEvent - $videoMetaData")
        when (videoMetaData) {
            is PlaybackEvent.VideoPosition -> {
                // Both positions come from playerApi rather than from the event's own value. The
                // first argument is the pre-roll position and the second the main one, each
                // converted from milliseconds with toSeconds.
                tracker?.updatePositions(
                    playerApi.getPlaybackPosition(isPreroll = true).positionMs
                        .toSeconds(),
                    playerApi.getPlaybackPosition(isPreroll = false).positionMs
                        .toSeconds()
                )
            }
            else -> {}
        }
    }

    override fun onPlayerApiAttached(playerApi: PluginPlayerApi) {
        this.playerApi = playerApi

        // Clearing first drops any subscription from an earlier attach, so re-attaching leaves one
        // poll feeding the tracker instead of two.
        disposables.clear()
        // With a 0 ms initial delay and a 500 ms interval, the first tick comes at once, followed
        // by about two per second.
        val disposable = playerApi.observeMediaPosition(
            initialDelayMillis = 0L,
            intervalMillis = 500L
        ).subscribe { onPlaybackEvent(PlaybackEvent.VideoPosition(it)) }
        disposable.addTo(disposables)
    }

    companion object {
        /**
         * builder defaults to PlaybackTracker.factory; pass another PlayerTrackerFactory to change
         * which tracker each media item gets.
         */
        fun create(
            context: Context,
            pluginConfig: EventStreamPluginConfig,
            callback: PlayerCallback,
            resolverMetadataProvider: ResolverMetadataProvider,
            builder : PlayerTrackerFactory = PlaybackTracker.factory
        ): EventStreamPlugin {
            return EventStreamPlugin(
                pluginConfig,
                callback,
                resolverMetadataProvider,
                builder
            )
        }
    }
}
