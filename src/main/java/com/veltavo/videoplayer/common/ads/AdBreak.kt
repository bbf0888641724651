package com.veltavo.videoplayer.common.ads

/** An ad break of the playing item: where it starts, how long it lasts (ms) and how many ads it holds. */
data class AdBreak(val id: String, val startPositionMs: Long, val durationMs: Long, val adCount: Int)
