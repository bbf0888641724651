package com.veltavo.debugoverlay

import com.veltavo.debugoverlay.tracking.DebugInfo

/** What the trackers found, by key (a later value replaces the earlier one), and the playback position. */
class ExtraDebugInfoHelper {
    val infos = linkedMapOf<String, DebugInfo>()
    var playbackPositionMs = 0L
        private set

    fun addInfo(key: String, info: DebugInfo) {
        infos[key] = info
    }

    fun updatePlaybackPosition(positionMs: Long) {
        playbackPositionMs = positionMs
    }
}
