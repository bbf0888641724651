package com.veltavo.adtech.core.models

/** What started a playback: the user, or the app (autoplay, play next). */
enum class PlaybackInitiator(val value: String) {
    USER_INITIATED("userInitiated"),
    AUTOPLAY("autoplay"),
    PLAY_NEXT("playNext"),
}
