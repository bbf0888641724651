/*
 * Maps between the player's own device, capability and content models and the API's models. Local
 * device data becomes request-side DeviceMediaCapabilities parts. A PlaybackResourcesResponse
 * becomes a ContentItem, with its DRM section converted into a ContentConfig.
 */
package com.veltavo.player.resolver.gps.util

import com.veltavo.player.resolver.gps.api.model.DeviceMediaCapabilities
import com.veltavo.player.resolver.gps.api.model.Drm
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesResponse
import com.veltavo.player.resolver.gps.api.model.Scheme
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.playbackinfo.capabilities.Capabilities
import com.veltavo.videoplayer.common.playbackinfo.device.PlaybackDevice

/**
 * The first argument is always true. Formats and decoders are stringified with toString, and the
 * second Size takes the display's max width and height.
 */
internal fun Capabilities.toDeviceInfo() =
    DeviceMediaCapabilities.DeviceInfo(
        true,
        this.displayProperties.formats.map { it.toString() },
        this.videoDecoders.map { it.toString() },
        this.audioDecoders.map { it.toString() },
        DeviceMediaCapabilities.DeviceInfo.Size(
            this.displayProperties.width,
            this.displayProperties.height
        ),
        DeviceMediaCapabilities.DeviceInfo.Size(
            this.displayProperties.maxWidth,
            this.displayProperties.maxHeight
        )
    )

/**
 * The licence URL of a scheme; the player's content config keeps one licence URL, the first
 * scheme's.
 */
internal fun Scheme.toSchemeInfo() = licenseUrl.orEmpty()

/**
 * The third field is the fixed string "android", not a value read from the device.
 */
internal fun PlaybackDevice.toDevice() =
    DeviceMediaCapabilities.Device(
        this.brand,
        this.model,
        "android",
        this.os,
        this.manufacturer,
        DeviceMediaCapabilities.Device.Player(this.player.name, this.player.version),
        this.deviceType
    )

/**
 * Takes the licence URL of whichever scheme the map yields first. A missing token, missing scheme
 * or missing URL becomes an empty string, and offline is always set to true.
 */
internal fun Drm.toDrm() = ContentConfig(
    authorization = this.drmToken.orEmpty(),
    licenseUrl = this.schemes.values.firstOrNull()?.toSchemeInfo().orEmpty(),
    drmEnabled = this.drmEnabled,
    offline = true
)

internal fun PlaybackResourcesResponse.toContent(contentId: String): ContentItem {
    // A response without drm leaves the item's config null.
    val urn = this.drm?.toDrm()
    val url = this.manifest?.url
    // The enum name is compared in lowercase, so a format string with any uppercase letter maps to
    // OTHER. A null manifest or format leaves the stream format null.
    val format = this.manifest?.format?.let { format ->
        MediaItem2.Format.values().firstOrNull { it.name.lowercase() == format } ?: MediaItem2.Format.OTHER
    }?.code

    return ContentItem(contentId, null, config = urn, url = url, streamFormat = format)
}
