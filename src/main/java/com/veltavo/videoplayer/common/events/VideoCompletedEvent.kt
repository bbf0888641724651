package com.veltavo.videoplayer.common.events

/** The current video played to its end; tells whether the playlist goes on to a next item. */
data class VideoCompletedEvent(val willPlayNextItem: Boolean)
