package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/** Playback facts passed on to analytics. */
sealed class PlaybackEvent {
    data class MediaItemLoaded(val mediaItem: MediaItem2) : PlaybackEvent()
}
