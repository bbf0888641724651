/* Stand-in for the event stream's cast player plugin (com.veltavo.eventstreamcast), a library the
 * first commit doesn't hold: it keeps the cast state and the item being played, which the cast side
 * of the event stream reports from; it sends nothing itself. */
package com.veltavo.eventstreamcast

import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent

class EventStreamCastPluginFactory(private val eventStreamCast: EventStreamCast) :
    Plugin.PluginFactory<Nothing, EventStreamCastPlugin> {
    override val id: String = "eventstreamcast"

    override fun build(config: Plugin.PluginConfig?): EventStreamCastPlugin = EventStreamCastPlugin(eventStreamCast)
}

class EventStreamCastPlugin(val eventStreamCast: EventStreamCast) : Plugin<Nothing> {
    var castState: CastState? = null
        private set
    var mediaItem: MediaItem2? = null
        private set

    override val dependencies = listOf(PluginEvent.CAST_STATE, PluginEvent.VIDEO_METADATA)

    override fun onCastState(castState: CastState) {
        this.castState = castState
    }

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        this.mediaItem = mediaItem
    }

    override fun setup(setup: PluginSetup) {}

    override fun onPlayerEvent(playerState: PlayerState) {}

    override fun onPlaybackEvent(event: PlaybackEvent) {}

    override fun attachAds(ads: AdsPluginEvent) {}

    override fun release() {
        mediaItem = null
    }
}
