package com.veltavo.videoplayer.common.plugin.ads

/** The ad plugins' events, under the name the player facade uses. */
typealias AdPluginEvent = AdsPluginEvent
