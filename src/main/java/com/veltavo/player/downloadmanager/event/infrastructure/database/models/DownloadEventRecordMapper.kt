/*
 * Wraps a domain QuartileData in a DownloadEventQuartile record tagged with the given download id,
 * passing quartile, timestamp and bytes in order.
 */
package com.veltavo.player.downloadmanager.event.infrastructure.database.models

import com.veltavo.player.downloadmanager.event.domain.models.QuartileData

internal fun QuartileData.toRecord(downloadId: String): DownloadEventQuartile {
    return DownloadEventQuartile(
        downloadId = downloadId,
        quartileData = QuartileDataEntity(quartile, timestamp, bytes),
    )
}
