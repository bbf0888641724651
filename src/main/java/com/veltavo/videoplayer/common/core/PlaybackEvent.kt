package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.PlayerPosition

/** Playback facts passed on to analytics. */
sealed class PlaybackEvent {
    data class MediaItemLoaded(val mediaItem: MediaItem2) : PlaybackEvent()

    /** The playhead, as the player reports it while playing. */
    data class VideoPosition(val mediaPosition: PlayerPosition) : PlaybackEvent()

    /** The video rendition now rendered: its size, frame rate and bitrate (bits per second). */
    data class VideoRendererFormat(val width: Int, val height: Int, val frameRate: Float, val bitrate: Int) : PlaybackEvent()

    /** The audio rendition now rendered, and its bitrate (bits per second). */
    data class AudioRendererFormat(val codec: String?, val bitrate: Int) : PlaybackEvent()

    /** Frames the renderer dropped over [elapsedMs]. */
    data class VideoFramesDropped(val droppedFrames: Int, val elapsedMs: Long) : PlaybackEvent()

    /** A request for a manifest or a segment of the stream started. */
    data class LoadStarted(val url: String) : PlaybackEvent()

    /** A request finished: the bytes it loaded and how long it took. */
    data class LoadCompleted(val url: String, val bytesLoaded: Long, val loadDurationMs: Long) : PlaybackEvent()

    data class LoadCanceled(val url: String) : PlaybackEvent()

    data class LoadError(val url: String, val error: Throwable) : PlaybackEvent()

    /** A media segment the player loaded: its kind, time span and address ([baseUrl] then [path]). */
    class Segment(
        private val mediaType: MediaType2,
        private val startTimeMs: Long?,
        private val endTimeMs: Long?,
        private val baseUrl: String?,
        private val path: String,
    ) : PlaybackEvent() {
        fun mediaType() = mediaType
        fun startTimeMs() = startTimeMs
        fun endTimeMs() = endTimeMs
        fun baseUrl() = baseUrl
        fun path() = path
    }
}
