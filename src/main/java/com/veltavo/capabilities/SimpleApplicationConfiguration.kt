/*
 * Answers DeviceCapabilitiesProvider from Android's own APIs and queries again on every call, with
 * no caching. codecCapabilities and supportedFormats share one decoder scan, split by MIME prefix.
 * displayModes turns the default display's HDR types into names, and playerCapabilities asks
 * MediaDrm about two DRM schemes. The Context is used only to reach the display service.
 */
package com.veltavo.capabilities

import android.content.Context
import android.hardware.display.DisplayManager
import android.media.MediaCodecList
import android.media.MediaDrm
import android.view.Display
import com.veltavo.videoplayer.common.playbackinfo.capabilities.CodecCapability
import com.veltavo.videoplayer.common.playbackinfo.capabilities.PlayerCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.SupportedFormat
import java.util.UUID

/**
 * Reads the capabilities from the platform: the decoders from MediaCodecList, the HDR types of the
 * default display and the DRM systems MediaDrm supports.
 */
class SimpleApplicationConfiguration(private val context: Context) : DeviceCapabilitiesProvider {

    /**
     * Collects the MIME types of every non-encoder regular codec that start with prefix, each type
     * once. For example, two decoders that both handle "audio/mp4a-latm" give one entry.
     */
    private fun decoderTypes(prefix: String): List<String> =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .filter { !it.isEncoder }
            .flatMap { it.supportedTypes.toList() }
            .filter { it.startsWith(prefix) }
            .distinct()

    override fun codecCapabilities(): List<CodecCapability> = decoderTypes("audio/").map { CodecCapability(it) }

    override fun supportedFormats(): List<SupportedFormat> = decoderTypes("video/").map { SupportedFormat(it) }

    override fun displayModes(): List<String> {
        val display = (context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)
            ?.getDisplay(Display.DEFAULT_DISPLAY)
        // A missing display service, display or HDR capability object gives an empty array, which
        // then falls back to SDR below.
        val hdrTypes = display?.hdrCapabilities?.supportedHdrTypes ?: IntArray(0)
        // Any type value without a case here becomes "SDR". An empty result is replaced by a
        // single "SDR", so the list is never empty.
        return hdrTypes.map { type ->
            when (type) {
                Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> "DOLBY_VISION"
                Display.HdrCapabilities.HDR_TYPE_HDR10 -> "HDR10"
                Display.HdrCapabilities.HDR_TYPE_HLG -> "HLG"
                Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> "HDR10_PLUS"
                else -> "SDR"
            }
        }.ifEmpty { listOf("SDR") }
    }

    override fun playerCapabilities(): PlayerCapabilities =
        PlayerCapabilities(
            widevineSupported = isSupported(WIDEVINE_UUID),
            playReadySupported = isSupported(PLAYREADY_UUID)
        )

    /**
     * Any exception from the MediaDrm query counts as unsupported, so playerCapabilities never
     * throws because of it.
     */
    private fun isSupported(uuid: UUID): Boolean =
        try {
            MediaDrm.isCryptoSchemeSupported(uuid)
        } catch (e: Exception) {
            false
        }

    /**
     * The scheme identifiers passed to MediaDrm, one for each DRM system that is checked.
     */
    private companion object {
        val WIDEVINE_UUID: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
        val PLAYREADY_UUID: UUID = UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95")
    }
}
