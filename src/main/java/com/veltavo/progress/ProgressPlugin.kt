/*
 * Connects the player's plugin callbacks to one ProgressReporter per media item. load builds a new
 * reporter for each item and disposes the previous one, and onPlayerApiReady starts it, so load
 * must run first or the start call does nothing. Player states and the ON_PAUSE lifecycle event
 * are then passed to the reporter, and release disposes it and drops it.
 */
package com.veltavo.progress

import com.veltavo.pluginconfig.utils.PluginConfigUtils
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState as VideoPlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import com.veltavo.videoplayer.common.plugin.analytics.AnalyticsPlugin
import org.koin.ext.getFullName

/**
 * Reports the playback progress of the current media item through a [ProgressReporter].
 */
class ProgressPlugin(
    private val progressReporterFactory: ProgressReporter.Factory,
) : AnalyticsPlugin<ProgressPlugin.Holder>, PluginListener {

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        progressReporter?.dispose()
        // An empty contentId falls back to the CHANNEL_ID config value, which itself defaults to
        // an empty string.
        val mediaId = mediaItem.contentId.ifEmpty {
            PluginConfigUtils.getString(mediaItem.pluginConfig, "CHANNEL_ID", "")
        }
        val videoStreamType = mediaItem.streamInfo?.videoStreamType ?: MediaSource.Default
        // Positions are polled every PROGRESS_REPORT_INTERVAL ms from the item's config, or every
        // 1000 ms when that value is absent; a missing streamInfo gives MediaSource.Default.
        progressReporter = progressReporterFactory.create(
            mediaId, videoStreamType,
            PluginConfigUtils.getLong(
                mediaItem.pluginConfig, "PROGRESS_REPORT_INTERVAL",
                1000L
            )
        )
    }

    private var progressReporter: ProgressReporter? = null

    /**
     * This does nothing if no item has been loaded yet.
     */
    override fun onPlayerApiReady(playerApi: PluginPlayerApi) {
        progressReporter?.start(playerApi)
    }


    object Holder

    override fun setup(event: PluginSetup) {
        when (event) {
            // A pause of the host is reported as a Stopped state, which ends continuous reporting
            // after one last position.
            PluginSetup.ON_PAUSE -> progressReporter?.emitStopped()
            else -> {
            }
        }
    }

    override fun onPlayerEvent(videoPlayerState: VideoPlayerState) {
        progressReporter?.emitState(videoPlayerState)
    }

    /**
     * With the field set to null, later callbacks do nothing until the next load.
     */
    override fun release() {
        progressReporter?.dispose()
        progressReporter = null
    }

    override fun attachAds(event: AdsPluginEvent) {}

    override fun onPlaybackEvent(videoMetaData: PlaybackEvent) {}

    override fun onCastState(castState: CastState) {}

    private val supportedEvents = listOf(PluginEvent.VIDEO_METADATA, PluginEvent.PLAYER_STATE, PluginEvent.LIFECYCLE)
    override val dependencies: List<PluginEvent> get() = supportedEvents

    class ProgressPluginFactory(
        private val progressReporterFactory: ProgressReporter.Factory,
    ):
        Plugin.PluginFactory<Holder, ProgressPlugin> {
        override val id = ProgressPlugin::class.getFullName()
        override fun build(config: Plugin.PluginConfig?) =
            ProgressPlugin(progressReporterFactory)
    }
}
