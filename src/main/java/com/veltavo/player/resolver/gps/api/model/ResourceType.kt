package com.veltavo.player.resolver.gps.api.model

/** The resources a playback request asks for: the manifest, the DRM licence data, or both. */
enum class ResourceType {
    MANIFEST,
    DRM
}
