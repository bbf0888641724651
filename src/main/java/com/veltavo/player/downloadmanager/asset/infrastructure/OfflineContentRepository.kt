/*
 * Serves offline assets read from a persistent store, passing each read, whether one-shot or
 * observed, through liveProcessing before it reaches callers. That step may persist an expired
 * record, publish an Expired event and mark the returned asset expired, and it always hands the
 * result to the licence renewer. Removal walks the content store, event store, licence renewer and
 * file store in a fixed order.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure

import com.veltavo.player.downloadmanager.asset.data.OfflineAssetDataSource
import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.file.OfflineAssetFileStore
import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator.AssetGenerator
import com.veltavo.player.downloadmanager.eventbus.domain.EventPublisher
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OfflineContentRepository<OfflineContentMetaData>(
    private val assetPersisterDataSource: OfflineContentStore<OfflineContentMetaData>,
    private val playbackLicenceMapper: LicenseRenewer<OfflineContentMetaData>,
    private val assetFileDataSource: OfflineAssetFileStore,
    private val exoAssetGenerator: AssetGenerator<OfflineContentMetaData>,
    private val eventPublisher: EventPublisher,
    private val dispatcherProvider: CoroutineContextProvider,
    private val eventDataPersisterDataSource: DownloadEventStore,
) : OfflineAssetDataSource<OfflineContentMetaData> {

    /**
     * Uses mapLatest, so a new store emission cancels any processing still running for the
     * previous list; within one list the assets are processed in sequence.
     */
    override fun observeAssets(contentId: String?): Flow<List<Asset<OfflineContentMetaData>>> {
        return assetPersisterDataSource.observeContents(contentId)
            .mapLatest { assets -> assets.map { asset -> liveProcessing(asset) } }
    }

    override fun observeAsset(contentId: String): Flow<Asset<OfflineContentMetaData>?> {
        return assetPersisterDataSource.observeContent(contentId)
            .mapLatest { asset -> asset?.let { liveProcessing(it) } }
    }

    override suspend fun getAssets(contentId: String?): Result<List<Asset<OfflineContentMetaData>>> {
        val result = assetPersisterDataSource.getContents(contentId)
        // A failed store read is returned as-is and no asset is processed; on success every asset
        // goes through liveProcessing.
        return if (result.isFailure) {
            result
        } else {
            Result.success(result.getOrThrow().map { liveProcessing(it) })
        }
    }

    override suspend fun getAsset(contentId: String?): Result<Asset<OfflineContentMetaData>> {
        val result = assetPersisterDataSource.getContent(contentId)
        return if (result.isFailure) {
            result
        } else {
            Result.success(liveProcessing(result.getOrThrow()))
        }
    }

    private suspend fun liveProcessing(asset: Asset<OfflineContentMetaData>): Asset<OfflineContentMetaData> {
        // An asset that is not in the Downloading state and reports offline availability is
        // handled as expired: its state is saved, an event is published and a marked copy is
        // returned; any other asset passes through unchanged.
        val newAsset = if (asset.downloadMetadata.downloadState != DownloadState.Downloading &&
            asset.isOfflineAvailable()
        ) {
            saveExpiredState(asset)
            // The event carries the progress of the asset as it was read, before markExpired.
            publishProgress(asset = asset)
            asset.markExpired()
        } else {
            asset
        }
        // Both branches end here, so licence refresh runs on every processed asset.
        return playbackLicenceMapper.refreshLicense(asset = newAsset)
    }

    override suspend fun removeAsset(contentId: String): Result<Unit> {
        // State is set to Removing before anything is deleted, and the content is then read again
        // to find its download id and licence. If that read fails, event deletion and licence
        // release are skipped, but the file and the record are still removed.
        assetPersisterDataSource.updateState(DownloadState.Removing, contentId)
        assetPersisterDataSource.getContent(contentId).onSuccess { content ->
            eventDataPersisterDataSource.deleteEvent(content.downloadId)
            playbackLicenceMapper.releaseLicense(drmLicense = content.downloadMetadata.drmLicense)
        }
        assetFileDataSource.deleteFile(contentId)
        // Only the outcome of the record removal is returned; the results of the earlier steps are
        // not checked.
        return assetPersisterDataSource.removeContent(contentId)
    }

    // Persists the expired state in a job launched on the provided context.
    private suspend fun saveExpiredState(asset: Asset<OfflineContentMetaData>) {
        // withContext waits for its child launch, so the record is saved on the provided context
        // before this function returns.
        withContext(dispatcherProvider.coroutineContext) {
            launch {
                exoAssetGenerator.toPersistenceModel(asset, DownloadState.Expired).let {
                    assetPersisterDataSource.saveRecord(it)
                }
            }
        }
    }

    private suspend fun publishProgress(asset: Asset<OfflineContentMetaData>) {
        eventPublisher.publish(
            ContentDownloadEvent.Expired(
                contentId = asset.contentId,
                uuid = asset.downloadId,
                progress = asset.downloadMetadata.progress,
            ),
        )
    }
}
