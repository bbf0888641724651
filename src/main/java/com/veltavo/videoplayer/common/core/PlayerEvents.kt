package com.veltavo.videoplayer.common.core

/** The player's screen modes, under the name the player facade uses. */
typealias FullscreenMode = FullScreenMode

/** Who started a playback, under the name the player facade uses. */
typealias PlaybackInitiator = PlaybackTrigger

/** Who asked for a seek. */
enum class SeekInitiator { USER, AUTO }

/** ExoPlayer's raw status: whether it plays when ready, and its playback state (Player.STATE_*). */
data class PlayerStatusEvent(val playWhenReady: Boolean, val playbackState: Int)

/** A player session: it starts when an item is loaded and ends when the player stops. */
sealed class SessionEvent {
    data class Started(val mediaId: String?) : SessionEvent()
    object Ended : SessionEvent()
}

/** The chapter of the playing item the playhead entered. */
data class ChapterEvent(val title: String?, val startPositionMs: Long)
