package com.veltavo.player.resolver.gps.api.model

/** Where to get the licence (and certificate) for one DRM system. */
data class Scheme(
    val certificateUrl: String?,
    val licenseUrl: String?
)
