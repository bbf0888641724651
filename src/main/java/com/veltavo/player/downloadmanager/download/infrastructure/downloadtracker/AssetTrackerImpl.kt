package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker

import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Downloaded
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Failed
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Removing
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Unknown
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset

/**
 * concrete implementation of [DownloadTrackerListener] that is responsible for decoding [DownloadManager] callbacks to UpdatedAsset.
 *
 * @param assetPersistenceMediator interface responsible for persisting UpdatedAsset
 *
 * @see [DownloadManager.Listener]
 */
internal class AssetTrackerImpl<OfflineContentMetaData>(
    private val assetPersistenceMediator: AssetPersistenceMediator<OfflineContentMetaData>
) : DownloadTrackerListener {
    companion object {
        const val MINIMAL_PROGRESS_PERCENT = 99
    }

    /**
     * Persists an update to a download, recording the failure when the download failed.
     *
     * @param updatedAsset a downloading asset
     * @param exception    exception optionally passed in to describe the failure that occurred while downloading (may not always be available)
     *
     */
    override fun onDownloadFailed(updatedAsset: UpdatedAsset, exception: Exception?) {
        when {
            // This branch must stay ahead of the Failed branch. A Failed asset at 99% is stored as
            // Downloaded with progress 100, while one at 98% takes the failure path and its file
            // is deleted.
            updatedAsset.isNearlyDownloaded() -> assetPersistenceMediator.persistAsset(
                markAsDownloaded(updatedAsset)
            )
            updatedAsset.downloadState is Failed -> assetPersistenceMediator.persistFailure(
                updatedAsset = updatedAsset,
                exception = exception
            )
            updatedAsset.downloadState is Downloaded -> assetPersistenceMediator.persistAsset(
                markAsDownloaded(updatedAsset)
            )
            // Removing and Unknown states are not persisted at all.
            updatedAsset.downloadState is Removing || updatedAsset.downloadState is Unknown -> {
                // Do nothing
            }
            else -> assetPersistenceMediator.persistAsset(updatedAsset)
        }
    }

    /**
     * Persists the currently downloading assets, if there are any.
     *
     * @param downloadingAssets list of downloading assets
     *
     */
    override fun onDownloadsChanged(downloadingAssets: List<UpdatedAsset>) {
        // An empty list writes nothing, so the timer ticks cost no storage work.
        if (downloadingAssets.isNotEmpty()) {
            assetPersistenceMediator.persistAssets(downloadingAssets = downloadingAssets)
        }
    }

    private fun UpdatedAsset.isNearlyDownloaded() =
        downloadState is Failed && progress >= MINIMAL_PROGRESS_PERCENT

    /**
     * The copy forces progress to 100 so the stored record reads as complete even if the reported
     * progress was lower.
     */
    private fun markAsDownloaded(updatedAsset: UpdatedAsset) =
        updatedAsset.copy(progress = 100, downloadState = Downloaded)
}
