package com.veltavo.videoplayer.common.core

/** A new [value] of a player setting (a selected track, captions on or off); [fromUser] when the user made it. */
data class StateChange<T>(val value: T, val fromUser: Boolean) {
    fun value(): T = value
}
