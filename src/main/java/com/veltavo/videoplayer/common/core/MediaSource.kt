package com.veltavo.videoplayer.common.core

/**
 * Where a media item's stream comes from.
 */
sealed class MediaSource {
    object Default : MediaSource()
    object Vod : MediaSource()
    object Live : MediaSource()
    object LiveEvent : MediaSource()
    object Channel : MediaSource()
    object Dai : MediaSource()

    enum class Type { VIDEO, CHANNEL }
}
