package com.veltavo.player.cast.ads

/** An ad break of the media on the cast device: its position and duration (ms) and its clips. */
data class CastAdBreak(val id: String, val positionMs: Long, val durationMs: Long, val clipCount: Int)
