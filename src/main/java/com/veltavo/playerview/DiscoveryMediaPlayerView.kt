package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/** The view the player facade's ExoPlayer renders into: ExoPlayer's styled view, filling this frame. */
open class DiscoveryMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val exoPlayerView: StyledPlayerView = StyledPlayerView(context).also { addView(it) }

    fun setPlayer(player: Player?) {
        exoPlayerView.player = player
    }

    /** The settings the view follows: the controls show unless the item plays by itself. */
    fun applyConfig(config: PlayerViewConfig) {
        exoPlayerView.useController = !config.autoPlay || config.isOffline
    }
}
