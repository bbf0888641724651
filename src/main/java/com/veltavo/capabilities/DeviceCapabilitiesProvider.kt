package com.veltavo.capabilities

import com.veltavo.videoplayer.common.playbackinfo.capabilities.CodecCapability
import com.veltavo.videoplayer.common.playbackinfo.capabilities.PlayerCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.SupportedFormat

/** Queries the device for the decoders, display modes and DRM systems it has. */
interface DeviceCapabilitiesProvider {
    fun codecCapabilities(): List<CodecCapability>

    fun displayModes(): List<String>

    fun playerCapabilities(): PlayerCapabilities

    fun supportedFormats(): List<SupportedFormat>
}
