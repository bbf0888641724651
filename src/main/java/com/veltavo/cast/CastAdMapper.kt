package com.veltavo.cast

import com.veltavo.player.cast.ads.CastAdBreak
import com.veltavo.videoplayer.common.ads.AdBreak

/** Turns the cast device's ad breaks into the player's. */
object CastAdMapper {
    fun adBreakMapper(): (CastAdBreak) -> AdBreak = { AdBreak(it.id, it.positionMs, it.durationMs, it.clipCount) }
}
