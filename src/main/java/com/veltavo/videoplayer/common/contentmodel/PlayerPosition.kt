package com.veltavo.videoplayer.common.contentmodel

/** Where the playhead stands in the current item, and the item's duration, in milliseconds. */
data class PlayerPosition(val playheadPosition: Long, val duration: Long) {
    /** The playhead position, as the progress reporter reads it. */
    val positionMs: Long get() = playheadPosition
}
