/*
 * Groups a device's DRM, display, video decoder and audio decoder capabilities into one value.
 */
package com.veltavo.videoplayer.common.playbackinfo.capabilities

data class Capabilities(
    val drmInfo: DrmCapabilities,
    val displayProperties: DisplayCapabilities,
    val videoDecoders: List<SupportedFormat>,
    val audioDecoders: List<CodecCapability>
)
