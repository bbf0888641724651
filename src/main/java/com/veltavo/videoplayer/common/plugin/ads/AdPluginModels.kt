package com.veltavo.videoplayer.common.plugin.ads

object AdPluginModels {
    object AdPlayback {
        /** An ad break: how many ads it holds, where it starts and how long it lasts (ms). */
        data class Info(val adCount: Int, val startPositionMs: Long, val durationMs: Long)
    }
}
