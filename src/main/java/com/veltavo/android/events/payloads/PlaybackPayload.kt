package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType

/**
 * One playback event for the event stream: what happened ([action]), to which video and playback,
 * the time played so far ([playbackTimer], ms) and the content and stream positions in seconds.
 */
class PlaybackPayload(
    val videoId: String,
    var playbackId: String,
    val streamType: StreamType,
    val playbackType: PlaybackType,
    val action: ActionType,
    val paused: Boolean,
    val playbackTimer: Long,
    contentPosition: Double,
    streamPosition: Double,
) {
    var offlineViewing: Boolean = false
    var downloadedContent: Boolean = false

    var contentPositionSeconds: Double = contentPosition
        private set
    var streamPositionSeconds: Double = streamPosition
        private set

    fun setContentPosition(seconds: Double): PlaybackPayload = apply { contentPositionSeconds = seconds }

    fun setStreamPosition(seconds: Double): PlaybackPayload = apply { streamPositionSeconds = seconds }

    enum class ActionType {
        STREAM_START, START, PROGRESS, PAUSE_START, PAUSE_STOP, RESUME, BUFFER_START, BUFFER_STOP,
        SEEK_START, SEEK_STOP, COMPLETE, STOP, STREAM_COMPLETE,
    }
}
