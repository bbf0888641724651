package com.veltavo.ads.ssai

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/** Converts the player's positions into the stream's own time. */
class PlayerTimeConversionUtil {
    /**
     * For a live item, the wall-clock time (ms) of [positionMs]: the live window's start plus the
     * position; an on-demand item's position is its stream time already.
     */
    fun toStreamTime(player: Player, positionMs: Long, live: Boolean): Long {
        val timeline = player.currentTimeline
        if (!live || timeline.isEmpty) return positionMs
        val window = timeline.getWindow(player.currentMediaItemIndex, Timeline.Window())
        return if (window.windowStartTimeMs == C.TIME_UNSET) positionMs else window.windowStartTimeMs + positionMs
    }
}
