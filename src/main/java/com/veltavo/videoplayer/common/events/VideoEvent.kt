package com.veltavo.videoplayer.common.events

import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/** Something that happened to a video of the player, for the components that follow it. */
sealed class VideoEvent {
    data class Started(val mediaItem: MediaItem2) : VideoEvent()
    data class Completed(val mediaItem: MediaItem2) : VideoEvent()
}
