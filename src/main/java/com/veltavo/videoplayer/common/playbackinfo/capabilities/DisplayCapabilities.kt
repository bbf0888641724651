package com.veltavo.videoplayer.common.playbackinfo.capabilities

/** The display's current and largest size in pixels, and the display formats (such as HDR10) it shows. */
data class DisplayCapabilities(
    val height: Int,
    val width: Int,
    val maxHeight: Int,
    val maxWidth: Int,
    val formats: List<String>
)
