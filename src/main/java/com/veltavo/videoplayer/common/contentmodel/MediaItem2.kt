package com.veltavo.videoplayer.common.contentmodel

import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.NextTrigger

/**
 * The player's content model: an item of the playlist, before and after its stream is resolved.
 */
data class MediaItem2(
    val id: String? = null,
    val assetId: String? = null,
    val url: String? = null,
    val streamFormat: String? = null,
    val config: ContentConfig? = null,
    val details: MediaItemDetails? = null,
    val pluginData: Map<String, Any> = emptyMap(),
    val sourceType: MediaSource = MediaSource.Default,
    val vod: Boolean = true,
    val playbackId: String = "",
    val metadata: Metadata? = null,
    val title: String? = null,
    val playbackInfo: PlaybackInfo = PlaybackInfo(),
    /** Values the reporting plugins read (e.g. PROGRESS_REPORT_INTERVAL, CHANNEL_ID). */
    val reportingIdentifiers: Map<String, Any> = emptyMap(),
    val streamInfo: StreamInfo? = null,
) {
    /** The id of the content (video) this item plays. */
    val contentId: String get() = id.orEmpty()

    /** The plugin config the reporting plugins read: [reportingIdentifiers] over [pluginData]. */
    val pluginConfig: Map<String, Any> get() = pluginData + reportingIdentifiers

    /** How the item's stream is delivered. */
    data class StreamInfo(val videoStreamType: MediaSource = MediaSource.Default)

    /** What the playback resolver gave for the item's stream. */
    data class PlaybackInfo(val videoData: String? = null)

    /** What the plugins read about the item: where playback starts, its source and what started it. */
    class Metadata(
        val startPosition: StartPosition? = null,
        val mediaSource: MediaSource? = null,
        val nextTrigger: NextTrigger? = null,
        val streamType: StreamType? = null,
        val imageUrl: String? = null,
        val description: String? = null,
        val artUrl: String? = null,
        val defaultLanguage: String? = null,
        val duration: Duration? = null,
        val playbackType: NextTrigger? = null,
    )

    /** Whether the stream is live or on demand. */
    enum class StreamType(val isLive: Boolean) { VOD(false), LIVE(true) }

    data class Duration(val durationMs: Long)

    data class StartPosition(val millis: Long)

    class MediaItemDetails(
        val title: String? = null,
        val duration: Long? = null,
        val type: MediaSource.Type = MediaSource.Type.VIDEO,
        val sourceType: MediaSource = MediaSource.Default,
        var nextTrigger: NextTrigger = NextTrigger.UNKNOWN,
        var started: Boolean = false,
        val position: MediaItemPosition = MediaItemPosition.Start(),
        val subtitle: String? = null,
        val posterUrl: String? = null,
        val thumbnailUrl: String? = null,
        val genre: String? = null,
        val rating: String? = null,
        val year: Int? = null,
        val language: String? = null,
    )

    /** Stream formats, by the code the resolvers give. */
    enum class Format(val code: String) {
        DASH("dash"),
        HLS("hls"),
        PROGRESSIVE("progressive"),
        DASH_DOWNLOAD("dash_download"),
        OTHER("other");

        companion object {
            fun of(code: String?): Format = values().firstOrNull { it.code == code } ?: OTHER
        }
    }
}
