package com.veltavo.videoplayer.common.playbackinfo.capabilities

/** Supplies what the device can play, sent with playback requests. */
interface CapabilitiesSource {
    val capabilities: Capabilities
}
