/* Stand-in for the ad click-through player plugin (com.veltavo.ads.click), a library the first commit
 * doesn't hold: it follows whether an ad is on screen and counts the clicks on it; it draws no
 * click-through button. */
package com.veltavo.ads.click

import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent

/** The click-through button's look: its gradient colours (resource ids) and ripple. */
data class AdClickConfig(
    val startGradientColor: Int,
    val endGradientColor: Int,
    val isRippleAnimationEnabled: Boolean = false,
    val isRippleOverlapped: Boolean = false,
) : Plugin.PluginConfig

class AdClickPluginFactory(private val config: AdClickConfig) : Plugin.PluginFactory<AdClickConfig, AdClickPlugin> {
    override val id: String = "adclick"

    override fun build(config: Plugin.PluginConfig?): AdClickPlugin =
        AdClickPlugin(config as? AdClickConfig ?: this.config)
}

class AdClickPlugin(val config: AdClickConfig) : Plugin<AdClickConfig> {
    var isAdShowing = false
        private set
    var clicks = 0
        private set

    override val dependencies = listOf(PluginEvent.AD_STATE)

    override fun attachAds(ads: AdsPluginEvent) {
        when (ads) {
            is AdsPluginEvent.AdBreakStarted, AdsPluginEvent.AdStarted -> isAdShowing = true
            is AdsPluginEvent.AdBreakEnded, AdsPluginEvent.AdEnded -> isAdShowing = false
            AdsPluginEvent.AdClicked -> if (isAdShowing) clicks++
        }
    }

    override fun setup(setup: PluginSetup) {}

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        isAdShowing = false
    }

    override fun onPlayerEvent(playerState: PlayerState) {}

    override fun onPlaybackEvent(event: PlaybackEvent) {}

    override fun onCastState(castState: CastState) {}

    override fun release() {
        isAdShowing = false
    }
}
