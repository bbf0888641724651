package com.veltavo.player.downloadmanager.event.infrastructure.database.models

import androidx.room.Embedded

/**
 * Partial row of the download event table: the quartile columns of one download, written by
 * DownloadEventDao.update without touching the initiated/started flags.
 */
internal data class DownloadEventQuartile(
    val downloadId: String,
    @Embedded val quartileData: QuartileDataEntity
)
