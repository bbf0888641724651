package com.veltavo.videoplayer.common.plugin.ads

/** Ad playback as the ad plugins report it to the player and its screens. */
sealed class AdsPluginEvent {
    data class AdBreakStarted(val info: AdPluginModels.AdPlayback.Info) : AdsPluginEvent()
    data class AdBreakEnded(val info: AdPluginModels.AdPlayback.Info) : AdsPluginEvent()
    object AdStarted : AdsPluginEvent()
    object AdEnded : AdsPluginEvent()
    object AdClicked : AdsPluginEvent()
}
