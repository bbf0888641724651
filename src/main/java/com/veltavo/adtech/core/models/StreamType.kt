package com.veltavo.adtech.core.models

/** Whether a playback is on demand or a live stream. */
enum class StreamType(val value: String) {
    VOD("vod"),
    LIVE("live"),
}
