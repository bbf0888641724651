package com.veltavo.videoplayer

import androidx.lifecycle.Lifecycle
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerViewConfig

/** The player as a screen holds it: its view, its settings and the lifecycle it follows. */
interface DiscoveryPlayerContract {
    fun bindLifecycle(lifecycle: Lifecycle)
    fun applyPlayerConfig(config: PlayerViewConfig)
    fun attachPlayerView(view: DiscoveryMediaPlayerView?)
    fun getPlayerView(): DiscoveryMediaPlayerView
}
