package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.errors.PlayerError

/**
 * States of the player as the app's screens and plugins see them.
 */
sealed class PlayerState {
    data class Loading(val mediaItem: MediaItem2?, val sessionId: String?) : PlayerState()
    /** The stream of [mediaItem] is being resolved; [videoData] is what the resolver gave for it. */
    data class ContentResolutionStart(val mediaItem: MediaItem2, val videoData: String?) : PlayerState()
    object Idle : PlayerState()
    object Buffering : PlayerState()
    object Ready : PlayerState()
    object LiveReady : PlayerState()
    object Playing : PlayerState()
    object Paused : PlayerState()
    object Stopped : PlayerState()
    object Ended : PlayerState()
    data class Error(
        val error: PlayerError? = null,
        val throwable: Throwable? = null,
        val message: String? = null
    ) : PlayerState()
}
