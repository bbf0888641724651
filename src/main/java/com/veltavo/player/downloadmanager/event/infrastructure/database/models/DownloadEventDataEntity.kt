/*
 * Storage-layer counterpart of DownloadEventData with the same four fields, converted by
 * DownloadEventMapper.
 */
package com.veltavo.player.downloadmanager.event.infrastructure.database.models

internal data class DownloadEventDataEntity(
    val downloadId: String,
    val hasInitiated: Boolean,
    val hasStarted: Boolean,
    val quartileData: QuartileDataEntity,
)
