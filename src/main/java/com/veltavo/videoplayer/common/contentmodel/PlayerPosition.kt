package com.veltavo.videoplayer.common.contentmodel

/** The playhead position the player reports while playing, in milliseconds. */
data class PlayerPosition(val positionMs: Long)
