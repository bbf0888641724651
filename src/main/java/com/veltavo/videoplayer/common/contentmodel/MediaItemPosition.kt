package com.veltavo.videoplayer.common.contentmodel

/** Where playback of a media item begins. */
sealed class MediaItemPosition {
    /** From the item's start, or from [position] milliseconds in. */
    data class Start(val position: Long = 0L) : MediaItemPosition()
}
