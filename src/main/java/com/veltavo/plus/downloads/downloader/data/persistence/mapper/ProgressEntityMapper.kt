/*
 * Copies a saved position field by field into the row that stores it; ProgressMapper turns such a
 * row back into a position.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.persistence.entities.PlaybackProgressEntity

/** A saved position as the row that stores it. */
class ProgressEntityMapper {
    /**
     * The ids go in as non-null strings, though the row allows null for them.
     */
    operator fun invoke(progress: DownloadProgress): PlaybackProgressEntity =
        PlaybackProgressEntity(
            userId = progress.userId,
            profileId = progress.profileId,
            assetId = progress.assetId,
            progress = progress.progress,
            timestamp = progress.timestamp
        )
}
