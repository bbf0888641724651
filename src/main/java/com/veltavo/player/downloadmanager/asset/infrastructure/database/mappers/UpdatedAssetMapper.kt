/*
 * Builds the row for a download-progress update: content id, progress, byte counts and download
 * state. The injected DownloadStateMapper converts the state.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedAssetEntity
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset

internal class UpdatedAssetMapper(private val downloadStateMapper: DownloadStateMapper) {
    /**
     * The domain field bytesDownloaded is written to the entity's downloadedBytes.
     */
    suspend fun toUpdatedAssetEntity(updatedAsset: UpdatedAsset) = UpdatedAssetEntity(
        contentId = updatedAsset.contentId,
        progress = updatedAsset.progress,
        downloadState = downloadStateMapper.toDownloadStateEntity(updatedAsset.downloadState),
        totalBytes = updatedAsset.totalBytes,
        downloadedBytes = updatedAsset.bytesDownloaded
    )
}
