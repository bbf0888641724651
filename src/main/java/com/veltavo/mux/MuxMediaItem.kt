package com.veltavo.mux

import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/** The video of a Mux view: its id, title, source, format, whether it is live, and its duration (ms). */
data class MuxMediaItem(
    val videoId: String,
    val title: String,
    val sourceUrl: String?,
    val streamFormat: String?,
    val isLive: Boolean,
    val durationMs: Long?,
)

/** The Mux video of a player item; the title falls back to the details' title. */
fun muxMediaItemMapper(mediaItem: MediaItem2): MuxMediaItem = MuxMediaItem(
    videoId = mediaItem.id.orEmpty(),
    title = mediaItem.title ?: mediaItem.details?.title.orEmpty(),
    sourceUrl = mediaItem.url,
    streamFormat = mediaItem.streamFormat,
    isLive = mediaItem.metadata?.streamType?.isLive ?: !mediaItem.vod,
    durationMs = mediaItem.metadata?.duration?.durationMs ?: mediaItem.details?.duration,
)
