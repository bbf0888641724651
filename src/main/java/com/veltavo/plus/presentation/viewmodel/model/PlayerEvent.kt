package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Video

/**
 * The player's own events: its player button was pressed (the overlay), or a video is to be loaded
 * in the player (a playback state that PlayerItemView plays).
 */
sealed class PlayerEvent : PlaybackState() {
    /** The overlay's own event, its restore (ErrorEvent.RestoreClicked), by the name the view model emits. */
    companion object { val Triggered: PlayerEvent get() = ErrorEvent.RestoreClicked }

    data class LoadVideo(val video: Video, val playbackOptions: PlaybackOptions = PlaybackOptions()) : PlayerEvent()

    /** How a loaded video starts: resuming its playback, and whether it comes from play next. */
    data class PlaybackOptions(val shouldResumePlayback: Boolean = false, val isFromPlayNext: Boolean = false)
}
