/*
 * Player plugin that reports playback progress by delegating to a ProgressReporter. load creates a
 * fresh reporter for each media item from its plugin config, and onPlayerApiReady starts it.
 * Player states and the pause setup event are forwarded to the reporter, and release disposes it.
 * Calls that arrive before load, or after release, find no reporter and are ignored.
 */
package com.veltavo.luna.plugins.progress

import com.veltavo.pluginconfig.utils.PluginConfigUtils
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import com.veltavo.videoplayer.common.plugin.analytics.AnalyticsPlugin
import org.koin.ext.getFullName

internal class ProgressPlugin(
    private val progressReporterFactory: ProgressReporter.ProgressReporterFactory
) : AnalyticsPlugin<ProgressPlugin.ProgressPluginKey>, PluginListener {

    /**
     * Replaced on every load; a new reporter does not report until onPlayerApiReady is called for
     * it.
     */
    private var reporter: ProgressReporter? = null

    override val dependencies: List<PluginEvent> =
        listOf(PluginEvent.VIDEO_METADATA, PluginEvent.PLAYER_STATE, PluginEvent.LIFECYCLE)

    override fun release() {
        reporter?.disposeReports()
        reporter = null
    }

    override fun onPlayerApiReady(playerApi: PluginPlayerApi) {
        reporter?.startReporting(playerApi)
    }

    override fun onPlayerEvent(videoPlayerState: PlayerState) {
        reporter?.emitState(videoPlayerState)
    }

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        // Clears the previous reporter's subscription so the old item stops reporting before it is
        // replaced.
        reporter?.disposeReports()
        reporter = progressReporterFactory.create(
            mediaId = mediaItem.contentId,
            channelId = PluginConfigUtils.getString(mediaItem.pluginConfig, "CHANNEL_ID", ""),
            isLive = mediaItem.metadata?.mediaSource is MediaSource.Live,
            intervalMs = PluginConfigUtils.getLong(
                mediaItem.pluginConfig, "PROGRESS_REPORT_INTERVAL",
                DEFAULT_TIME_INTERVAL
            )
        )
    }

    override fun setup(event: PluginSetup) {
        when (event) {
            // Pause is fed in as a Paused player state, which makes the reporter send one last
            // position.
            PluginSetup.ON_PAUSE -> reporter?.onPaused()
            else -> { }
        }
    }

    override fun onPlaybackEvent(videoMetaData: PlaybackEvent) {}

    override fun attachAds(event: AdsPluginEvent) {}

    override fun onCastState(castState: CastState) {
        // Don't implement.
    }

    internal class ProgressPluginFactory(
        private val progressReporterFactory: ProgressReporter.ProgressReporterFactory
    ) : Plugin.PluginFactory<ProgressPlugin.ProgressPluginKey, ProgressPlugin> {

        /**
         * The fully qualified class name serves as the factory identifier.
         */
        override val id: String = ProgressPlugin::class.getFullName()

        /**
         * The config is ignored; each build returns a new plugin that shares the same reporter
         * factory.
         */
        override fun build(config: Plugin.PluginConfig?): ProgressPlugin {
            return ProgressPlugin(
                progressReporterFactory = progressReporterFactory
            )
        }
    }

    internal object ProgressPluginKey

    companion object {
        private const val DEFAULT_TIME_INTERVAL = 1000L
    }
}
