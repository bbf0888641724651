/*
 * Domain-layer state of one download: initiated and started flags plus quartile data.
 */
package com.veltavo.player.downloadmanager.event.domain.models

internal data class DownloadEventData(
    val downloadId: String,
    val hasInitiated: Boolean,
    val hasStarted: Boolean,
    val quartileData: QuartileData,
)
