package com.veltavo.player.downloadmanager.event.infrastructure.database.models

import com.veltavo.player.downloadmanager.event.domain.models.QuartileData

/**
 * Field names differ between layers: timestampMillis, totalBytesDownloaded and quartileReached map
 * to timestamp, bytes and quartile.
 */
internal fun QuartileDataEntity.toDomain(): QuartileData = QuartileData(
    timestamp = timestampMillis,
    bytes = totalBytesDownloaded,
    quartile = quartileReached,
)

/**
 * Named arguments keep the mapping correct despite the different field order.
 */
internal fun QuartileData.toEntity(): QuartileDataEntity = QuartileDataEntity(
    timestampMillis = timestamp,
    quartileReached = quartile,
    totalBytesDownloaded = bytes,
)
