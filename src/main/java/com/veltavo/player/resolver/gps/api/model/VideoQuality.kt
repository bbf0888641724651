package com.veltavo.player.resolver.gps.api.model

/** The user's download quality; the names match the download config values upper-cased. */
enum class VideoQuality {
    BEST,
    BETTER,
    GOOD,
    DATASAVER
}
