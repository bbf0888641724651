package com.veltavo.tracks

/** An audio or caption track of the playing item, as the track selection offers it. */
sealed class TrackEvents {
    abstract val id: String
    abstract val language: String?
    open val isForced: Boolean = false

    data class Audio(override val id: String, override val language: String?) : TrackEvents()

    data class Caption(
        override val id: String,
        override val language: String?,
        override val isForced: Boolean = false
    ) : TrackEvents()

    enum class Type { AUDIO, CAPTION }

    /** The audio track now playing. */
    data class AudioEvent(val track: Audio)

    /** A track was switched on or off. */
    data class SelectionEvent(val track: TrackEvents, val enabled: Boolean)
}
