package com.veltavo.player.resolver.gps.api.model

/** The body of a playback resources request for one download of one content item. */
data class PlaybackResourcesRequest(
    val consumptionType: ConsumptionType,
    val deviceMediaCapabilities: DeviceMediaCapabilities,
    val mediaFormat: String,
    val contentId: String,
    val downloadId: String,
    val resources: List<ResourceType>
)
