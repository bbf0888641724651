/*
 * Coordinates offline downloads across three sources: a stored asset record, a downloader, and a
 * persisted download config. Removal deletes through the downloader first and then drops the
 * stored record. Observation looks up the stored asset once and then follows an existing download,
 * starts a new one, or fails. Config is read fresh for each new download and for each clearAll
 * call.
 */
package com.veltavo.player.downloadmanager.download.data

import com.veltavo.player.downloadmanager.asset.data.OfflineAssetDataSource
import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.config.domain.repositories.DownloadConfigRepository
import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.download.data.mappers.DownloadParamsMapper
import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import com.veltavo.player.downloadmanager.download.domain.repositories.DownloadRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
internal class DownloadRepositoryImpl<OfflineContentMetaData>(
    private val configPersisterDataSource: DownloadConfigRepository,
    private val downloadParamsDataMapper: DownloadParamsMapper<OfflineContentMetaData>,
    private val downloaderDataSource: DownloadDataSource<OfflineContentMetaData>,
    private val downloaderRequirementsUpdater: DownloadConfigWriter,
    private val assetDataSource: OfflineAssetDataSource<OfflineContentMetaData>,
    private val dispatcherProvider: CoroutineContextProvider
) : DownloadRepository<OfflineContentMetaData> {

    /**
     * The Result returned here is the one from removeAsset; any value returned by deleteAsset is
     * not inspected.
     */
    override suspend fun removeDownload(contentId: String): Result<Unit> =
        withContext(dispatcherProvider.coroutineContext) {
            // Wait for the downloader to delete the asset before removing its stored entry.
            downloaderDataSource.deleteAsset(contentId)
            assetDataSource.removeAsset(contentId)
        }

    override suspend fun clearAll() {
        val config = configPersisterDataSource.getConfig()
        // If reading the config fails, nothing is written and clearAll still returns normally.
        if (config.isSuccess) {
            downloaderRequirementsUpdater.writeConfig(config.getOrThrow())
        }
    }

    override fun observeDownload(
        downloadParams: DownloadParams<OfflineContentMetaData>
    ): Flow<Asset<OfflineContentMetaData>> {
        return flow {
            // The lookup emits only once, so transformLatest sees a single value and never cancels
            // an earlier branch.
            emit(assetDataSource.getAsset(downloadParams.contentId))
        }.transformLatest { result ->
            val existingAsset = result.getOrNull()
            // A complete asset is not downloaded again; the flow only relays its updates from the
            // downloader.
            if (result.isSuccess && existingAsset != null && existingAsset.isComplete) {
                emitAll(
                    downloaderDataSource.observeAssetUpdates(existingAsset)
                )
            } else if (existingAsset == null || existingAsset.isFailed) {
                // A failed lookup also reaches this branch, because getOrNull returns null for it,
                // so a read error starts a fresh download.
                val config = configPersisterDataSource.getConfig()
                val dataParams = downloadParamsDataMapper.mapToData(downloadParams, config)
                emitAll(downloaderDataSource.observeDownloads(dataParams))
            } else {
                // An asset that exists but is neither complete nor failed ends the flow with this
                // exception instead of starting a second download.
                throw AssetExistsException()
            }
        }.flowOn(dispatcherProvider.coroutineContext)
    }
}
