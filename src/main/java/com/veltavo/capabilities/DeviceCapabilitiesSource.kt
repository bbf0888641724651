/*
 * Builds a Capabilities snapshot once, at construction, from the injected
 * DeviceCapabilitiesProvider and the display size read through the given Context. Each getter
 * forwards to the provider, and the display getter also reads the screen size from DisplayUtils.
 */
package com.veltavo.capabilities

import android.content.Context
import com.veltavo.utils.DisplayUtils
import com.veltavo.videoplayer.common.playbackinfo.capabilities.Capabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.CapabilitiesSource
import com.veltavo.videoplayer.common.playbackinfo.capabilities.CodecCapability
import com.veltavo.videoplayer.common.playbackinfo.capabilities.DisplayCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.PlayerCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.SupportedFormat

class DeviceCapabilitiesSource(
     context: Context,
     private val deviceCapabilitiesProvider: DeviceCapabilitiesProvider
) : CapabilitiesSource {

    /**
     * Evaluated once while the object is constructed, so later changes in what the provider
     * reports or in the display size are not reflected; the context is used only here and is not
     * kept.
     */
    override val capabilities: Capabilities =
        Capabilities(
            drmInfo = getPlayerCapabilities(),
            displayProperties = getDisplayCapabilities(context),
            videoDecoders = getSupportedFormats(),
            audioDecoders = getCodecCapabilities()
        )

    fun getCodecCapabilities(): List<CodecCapability> = deviceCapabilitiesProvider.codecCapabilities()

    fun getDisplayCapabilities(context: Context): DisplayCapabilities {
        val resolution = DisplayUtils.getDisplaySize(context)
        // The display size's y and x are each passed twice, y first, followed by the provider's
        // display modes.
        return DisplayCapabilities(resolution.y, resolution.x, resolution.y, resolution.x, deviceCapabilitiesProvider.displayModes())
    }

    fun getPlayerCapabilities(): PlayerCapabilities = deviceCapabilitiesProvider.playerCapabilities()

    fun getSupportedFormats(): List<SupportedFormat> = deviceCapabilitiesProvider.supportedFormats()
}
