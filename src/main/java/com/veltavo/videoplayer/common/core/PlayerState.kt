package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.errors.PlayerError

/**
 * States of the player as the app's screens and plugins see them.
 */
sealed class PlayerState {
    /** A state that may be kept from the player's subscribers ([shouldBeReported] false). */
    interface Filterable {
        val shouldBeReported: Boolean
    }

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
    /** A new item of the playlist became the current one. */
    data class MediaItemChanged(val mediaItem: MediaItem2) : PlayerState()
    /** The first frame of the current item played. */
    object StreamStarted : PlayerState()
    object BufferingStarted : PlayerState()
    object BufferingEnded : PlayerState()
    /** A seek from [fromPosition] to [toPosition] (milliseconds) started. */
    data class Seeking(val fromPosition: Long, val toPosition: Long) : PlayerState()
    object SeekEnded : PlayerState()
    data class Error(
        val error: PlayerError? = null,
        val throwable: Throwable? = null,
        val message: String? = null
    ) : PlayerState()
}
