/*
 * Implements OfflineAssetRepository by forwarding each call to an OfflineAssetDataSource on the
 * context from CoroutineContextProvider. The suspend calls switch context with withContext. The
 * observe calls return the data source's Flow with flowOn applied.
 */
package com.veltavo.player.downloadmanager.asset.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository
import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider

/**
 * Asset repository.
 */
internal class AssetRepositoryImpl<OfflineContentMetaData>(
    private val assetDataSource: OfflineAssetDataSource<OfflineContentMetaData>,
    private val dispatcherProvider: CoroutineContextProvider
) : OfflineAssetRepository<OfflineContentMetaData> {

    override suspend fun removeAsset(contentId: String?): Result<Unit> =
        withContext(dispatcherProvider.getCoroutineContext()) {
            assetDataSource.removeAsset(contentId)
        }

    override fun observeAssets(ownerId: String?): Flow<List<Asset<OfflineContentMetaData>>> =
        assetDataSource.observeAssets(ownerId)
            .flowOn(dispatcherProvider.getCoroutineContext())

    override fun observeAsset(contentId: String): Flow<Asset<OfflineContentMetaData>?> =
        assetDataSource.observeAsset(contentId)
            .flowOn(dispatcherProvider.getCoroutineContext())

    override suspend fun getAssets(ownerId: String?): Result<List<Asset<OfflineContentMetaData>>> =
        withContext(dispatcherProvider.getCoroutineContext()) {
            assetDataSource.getAssets(ownerId)
        }

    override suspend fun getAsset(contentId: String?): Result<Asset<OfflineContentMetaData>?> =
        withContext(dispatcherProvider.getCoroutineContext()) {
            assetDataSource.getAsset(contentId)
        }
}
