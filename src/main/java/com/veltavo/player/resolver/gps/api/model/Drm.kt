package com.veltavo.player.resolver.gps.api.model

/** DRM data of a playback resources response, with one [Scheme] per DRM system name. */
data class Drm(
    val drmToken: String?,
    val drmEnabled: Boolean,
    val schemes: Map<String, Scheme>
)
