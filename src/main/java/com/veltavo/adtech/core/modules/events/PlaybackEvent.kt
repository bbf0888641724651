package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.PlaybackPosition
import com.veltavo.adtech.core.models.Chapter
import com.veltavo.adtech.core.models.PlaybackInitiator
import com.veltavo.adtech.core.models.StreamType
import com.veltavo.adtech.core.models.ads.Ad
import com.veltavo.adtech.core.models.ads.AdBreak

/**
 * An event of one playback session that the ad core hands to its modules. Every event names the
 * session, the video and where playback stands on its timeline.
 */
sealed interface ModuleEvent {
    val initiator: PlaybackInitiator
    val playbackSessionId: String
    val videoId: String
    val streamType: StreamType
    val streamProviderSessionId: String?
    val timeline: PlaybackTimeline
}

/** Where playback stands: positions in the content and in the stream, the length, the live offset. */
data class PlaybackTimeline(
    val contentPosition: PlaybackPosition,
    val streamPosition: PlaybackPosition,
    val duration: Duration,
    val timeshift: Duration,
)

/** A change of the content playback itself. */
data class PlaybackEvent(
    val type: Type,
    override val initiator: PlaybackInitiator,
    override val playbackSessionId: String,
    override val videoId: String,
    override val streamType: StreamType,
    override val streamProviderSessionId: String?,
    override val timeline: PlaybackTimeline,
) : ModuleEvent {
    enum class Type { STARTED, PAUSED, RESUMED, PROGRESS, COMPLETED }
}

/** An ad break starts or ends; [podIndex] is the break's place among the breaks. */
data class AdBreakEvent(
    val type: Type,
    override val initiator: PlaybackInitiator,
    override val playbackSessionId: String,
    override val videoId: String,
    override val streamType: StreamType,
    override val streamProviderSessionId: String?,
    override val timeline: PlaybackTimeline,
    val adBreak: AdBreak,
    val podIndex: Int,
) : ModuleEvent {
    enum class Type { STARTED, COMPLETED }
}

/** One ad of a break starts or ends; [adIndex] is its place in the break. */
data class AdEvent(
    val type: Type,
    override val initiator: PlaybackInitiator,
    override val playbackSessionId: String,
    override val videoId: String,
    override val streamType: StreamType,
    override val streamProviderSessionId: String?,
    override val timeline: PlaybackTimeline,
    val ad: Ad,
    val podIndex: Int,
    val adIndex: Int,
) : ModuleEvent {
    enum class Type { STARTED, COMPLETED }
}

/** A chapter of content (between breaks) starts or ends. */
data class ChapterEvent(
    val type: Type,
    override val initiator: PlaybackInitiator,
    override val playbackSessionId: String,
    override val videoId: String,
    override val streamType: StreamType,
    override val streamProviderSessionId: String?,
    override val timeline: PlaybackTimeline,
    val chapter: Chapter,
) : ModuleEvent {
    enum class Type { STARTED, COMPLETED }
}

/** The ad playing at the moment of a playback event. */
data class AdState(val ad: Ad, val podIndex: Int, val adIndex: Int)

/** The chapter playing at the moment of a playback event. */
data class ChapterState(val chapter: Chapter)
