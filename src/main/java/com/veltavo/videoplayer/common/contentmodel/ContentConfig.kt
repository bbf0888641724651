package com.veltavo.videoplayer.common.contentmodel

/**
 * Playback settings of a resolved item: the DRM licence server and the token it wants.
 */
data class ContentConfig(
    val authorization: String = "",
    val licenseUrl: String = "",
    val drmEnabled: Boolean = false,
    val offline: Boolean = false,
    val keySetId: ByteArray? = null
)
