package com.veltavo.debugoverlay.tracking

/** A piece of information the debug overlay shows under a key. */
sealed class DebugInfo {
    data class Text(val text: String) : DebugInfo()

    /** The audio segment being loaded: its time span and address. */
    data class Audio(val startTimeMs: Long, val endTimeMs: Long, val url: String) : DebugInfo()

    /** The video segment being loaded: its time span and address. */
    data class Video(val startTimeMs: Long, val endTimeMs: Long, val url: String) : DebugInfo()
}
