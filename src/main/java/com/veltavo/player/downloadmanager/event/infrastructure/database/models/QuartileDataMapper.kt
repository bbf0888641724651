package com.veltavo.player.downloadmanager.event.infrastructure.database.models

import com.veltavo.player.downloadmanager.event.domain.models.QuartileData

/**
 * Both layers hold quartile, timestamp and bytes, in that constructor order.
 */
internal fun QuartileDataEntity.toDomain(): QuartileData = QuartileData(
    quartile,
    timestamp,
    bytes,
)

internal fun QuartileData.toEntity(): QuartileDataEntity = QuartileDataEntity(
    quartile,
    timestamp,
    bytes,
)
