/*
 * Turns a stored progress row back into a saved position, the reverse of ProgressEntityMapper.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.persistence.entities.PlaybackProgressEntity

/** A stored row as the saved position it holds. */
class ProgressMapper {
    /**
     * The position's ids are non-null, so null id columns become empty strings rather than
     * failing; progress and timestamp pass through unchanged.
     */
    operator fun invoke(entity: PlaybackProgressEntity): DownloadProgress =
        DownloadProgress(
            userId = entity.userId.orEmpty(),
            profileId = entity.profileId.orEmpty(),
            assetId = entity.assetId.orEmpty(),
            progress = entity.progress,
            timestamp = entity.timestamp
        )
}
