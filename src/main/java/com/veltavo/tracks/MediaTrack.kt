package com.veltavo.tracks

/** A selected audio or caption track, as the player facade hands it on. */
sealed class MediaTrack {
    abstract val id: String
    abstract val language: String?

    data class AudioTrack(override val id: String, override val language: String?) : MediaTrack()

    data class CaptionTrack(
        override val id: String,
        override val language: String?,
        val isForced: Boolean = false
    ) : MediaTrack()
}
