/* Stand-in for the event stream's cast player plugin (com.veltavo.eventstreamcast), a library the
 * first commit doesn't hold: it keeps the cast state and the item being played, which the cast side
 * of the event stream reports from, and hands the player's events on to the app's own event stream
 * plugin (com.veltavo.eventstream, built as the offline player builds it), which posts the playback events. */
package com.veltavo.eventstreamcast

import com.veltavo.player.cast.state.CastState
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.PlaybackEventsTracker
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent

class EventStreamCastPluginFactory(
    private val eventStreamCast: EventStreamCast,
    private val playbackEvents: PlaybackEventsTracker,
) : Plugin.PluginFactory<Nothing, EventStreamCastPlugin> {
    override val id: String = "eventstreamcast"

    override fun build(config: Plugin.PluginConfig?): EventStreamCastPlugin = EventStreamCastPlugin(eventStreamCast, playbackEvents)
}

class EventStreamCastPlugin(
    val eventStreamCast: EventStreamCast,
    private val playbackEvents: PlaybackEventsTracker,
) : Plugin<Nothing>, PluginListener {
    var castState: CastState? = null
        private set
    var mediaItem: MediaItem2? = null
        private set

    /** The app's event stream plugin, which turns the player's events into playback events. */
    private val eventStream = playbackEvents.createEventPlugin(eventStreamCast.context).build(null)

    override val dependencies = listOf(PluginEvent.CAST_STATE, PluginEvent.VIDEO_METADATA)

    override fun onCastState(castState: CastState) {
        this.castState = castState
    }

    override fun onPlayerApiAttached(playerApi: PluginPlayerApi) {
        (eventStream as? PluginListener)?.onPlayerApiReady(playerApi)
    }

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        this.mediaItem = mediaItem
        // The playback events carry the played video's id.
        playbackEvents.trackEvent(mediaItem.id.orEmpty())
        eventStream.load(mediaItem, appMetadata)
    }

    override fun setup(setup: PluginSetup) {}

    override fun onPlayerEvent(playerState: PlayerState) = eventStream.onPlayerEvent(playerState)

    override fun onPlaybackEvent(event: PlaybackEvent) = eventStream.onPlaybackEvent(event)

    override fun attachAds(ads: AdsPluginEvent) {}

    override fun release() {
        mediaItem = null
        eventStream.release()
    }
}
