package com.veltavo.adtech.common

/**
 * A point on the playback timeline, in milliseconds from its start.
 */
data class PlaybackPosition(val milliseconds: Long) {
    val seconds: Double get() = milliseconds / 1000.0
}
