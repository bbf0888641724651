package com.veltavo.videoplayer.common.playbackinfo.capabilities

/** The DRM side of the player's capabilities: which DRM systems the device supports. */
data class PlayerCapabilities(
    val widevineSupported: Boolean,
    val playReadySupported: Boolean
)

/** Capabilities names the player's DRM capabilities by this name. */
typealias DrmCapabilities = PlayerCapabilities
