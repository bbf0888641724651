/*
 * Describes a player plugin's hooks: setup, loading a media item with app metadata, callbacks for
 * player state, playback events, cast state and ads, and release. Nested factories build plugins,
 * identified by id, from an optional config.
 */
package com.veltavo.videoplayer.common.plugin

import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent

interface Plugin<CONFIG> {
    val dependencies : List<PluginEvent>

    fun setup(setup: PluginSetup)

    fun load(mediaItem: MediaItem2, appMetadata: AppMetadata)

    fun onPlayerEvent(playerState: PlayerState)
    fun onAppMetadata(appMetadata: AppMetadata) {}
    fun onPlaybackEvent(event: PlaybackEvent)

    fun onCastState(castState: CastState)
    fun attachAds(ads: AdsPluginEvent)

    fun release()

    interface PluginFactory<CONFIG, out PLUGIN : Plugin<CONFIG>> {
        val id: String
        // config defaults to null, so build must cope without one.
        fun build(config: PluginConfig? = null): PLUGIN
    }

    interface PluginConfig
}
