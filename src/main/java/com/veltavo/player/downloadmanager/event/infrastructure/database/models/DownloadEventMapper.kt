/*
 * Converts a download event between its storage entity and domain model field by field, copying
 * the id and both flags as they are and passing the nested quartile data to the QuartileData
 * mappers.
 */
package com.veltavo.player.downloadmanager.event.infrastructure.database.models

import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData

internal fun DownloadEventDataEntity.toDomain(): DownloadEventData = DownloadEventData(
    downloadId = downloadId,
    hasInitiated = hasInitiated,
    hasStarted = hasStarted,
    quartileData = quartileData.toDomain(),
)

internal fun DownloadEventData.toEntity(): DownloadEventDataEntity = DownloadEventDataEntity(
    downloadId = downloadId,
    hasInitiated = hasInitiated,
    hasStarted = hasStarted,
    quartileData = quartileData.toEntity(),
)
