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
 * The first DeviceInfo argument is always true; formats and decoders are passed as their
 * toString() text.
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
 * Each scheme keeps its map key; only the value is converted.
 */
internal fun Scheme.toSchemeInfo() = ContentConfig.SchemeInfo(certificateUrl, licenseUrl)

internal fun PlaybackDevice.toDevice() =
    DeviceMediaCapabilities.Device(
        this.brand,
        this.model,
        this.os,
        this.osVersion,
        this.platform,
        DeviceMediaCapabilities.Device.Player(this.player.name, this.player.version),
        this.type
    )

internal fun Drm.toDrm() = ContentConfig(
    this.drmToken,
    this.drmEnabled,
    this.schemes.mapValues { it.value.toSchemeInfo() }
)

internal fun PlaybackResourcesResponse.toContent(contentId: String): ContentItem {
    // Null when the response carries no drm block, leaving drmCfg unset.
    val urn = this.drm?.toDrm()
    val url = this.manifest?.url
    // Matches the manifest format against enum names lowercased, so "dash" matches DASH but "DASH"
    // falls back to OTHER. Null when the response has no manifest or format.
    val format = this.manifest?.format?.let { format ->
        MediaItem2.MediaFormat.values().firstOrNull { it.name.lowercase() == format } ?: MediaItem2.MediaFormat.OTHER
    }?.value

    // The second ContentItem argument is always null here.
    return ContentItem(contentId, null, drmCfg = urn, mediaUrl = url, mediaFormat = format)
}
