package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker

import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.download.data.DownloadErrorStore
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every operation runs in its own coroutine on the provided context. Callers return at once, and
 * no order is kept between the launched jobs.
 */
internal class AssetPersistenceMediator<OfflineContentMetaData>(
    private val assetPersisterDataSource: OfflineContentStore<OfflineContentMetaData>,
    private val downloadErrorCache: DownloadErrorStore,
    private val downloadServiceDataSource: DownloadServiceController,
    dispatcherProvider: CoroutineContextProvider
) {

    internal val coroutineScope = CoroutineScope(dispatcherProvider.getCoroutineContext())

    /**
     * Saves a single downloading assets to persistence
     *
     * @param updatedAsset a downloading asset
     *
     */
    fun persistAsset(updatedAsset: UpdatedAsset) {
        coroutineScope.launch {
            assetPersisterDataSource.saveRecord(updatedAsset)
        }
    }

    /**
     * Saves multiple downloading assets to persistence. This function leverages [persistAsset]
     *
     * @param downloadingAssets list of UpdatedAsset to be persisted
     *
     */
    fun persistAssets(downloadingAssets: List<UpdatedAsset>) {
        // Each asset gets its own coroutine, so saves for the same list may finish in any order.
        downloadingAssets.forEach { updatedAsset ->
            persistAsset(updatedAsset = updatedAsset)
        }
    }

    /**
     * Convenience function for persisting the failure of a download to persistence.
     *
     * @param updatedAsset a downloading asset
     * @param exception    exception optionally passed in to describe the failure that occurred while downloading (may not always be available)
     *
     */
    fun persistFailure(updatedAsset: UpdatedAsset, exception: Exception?) {
        // The record save, the error save and the file deletion run as separate coroutines, so the
        // file may be deleted before the failed record is stored.
        persistAsset(updatedAsset = updatedAsset)
        // With a null exception, only the record is saved and the file is deleted; no error entry
        // is written.
        exception?.let {
            coroutineScope.launch {
                downloadErrorCache.saveError(
                    updatedAsset.contentId,
                    exception
                )
            }
        }
        coroutineScope.launch {
            downloadServiceDataSource.deleteFile(updatedAsset.contentId)
        }
    }
}
