package com.veltavo.player.downloadmanager.assetmanager

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.domain.usecases.DeleteAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetsUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetsUseCase
import com.veltavo.player.downloadmanager.assetmanager.providers.AssetUseCaseProvider
import kotlinx.coroutines.flow.Flow

/**
 * Needs no setup arguments; all wiring is done by the provider created here.
 */
class AssetManager<OfflineContentMetaData : Any> {
    internal val providers = AssetUseCaseProvider<OfflineContentMetaData>()

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block must stay
     * above the use case fields; moving it below would request use cases from an uninitialized
     * provider.
     */
    init {
        // Prepares the provider before any use case is requested from it
        providers.initialize()
    }

    /**
     * Each use case is fetched once at construction and reused for the life of this manager, so a
     * provider change after construction is never seen here.
     */
    private val removeAssetUseCase: DeleteAssetUseCase<OfflineContentMetaData> = providers.provideDeleteAssetUseCase()
    private val getAssetsUseCase: GetAssetsUseCase<OfflineContentMetaData> = providers.provideGetAssetsUseCase()
    private val getAssetUseCase: GetAssetUseCase<OfflineContentMetaData> = providers.provideGetAssetUseCase()
    private val observeAssetsUseCase: ObserveAssetsUseCase<OfflineContentMetaData> = providers.provideObserveAssetsUseCase()
    private val observeAssetUseCase: ObserveAssetUseCase<OfflineContentMetaData> = providers.provideObserveAssetUseCase()

    /**
     * Retrieves the single asset for the given content id.
     *
     * @param contentId The content id of the asset.
     */
    suspend fun getAsset(contentId: String?): Result<Asset<OfflineContentMetaData>> =
        getAssetUseCase.getAsset(contentId)

    /**
     * Removes the asset for the given content id.
     *
     * @param contentId The content id of the asset.
     */
    suspend fun removeAsset(contentId: String?): Result<Unit> = removeAssetUseCase.deleteAsset(contentId)

    /**
     * Retrieves the assets managed by the AssetManager, the contentId is optional
     * and can be used to filter out a subset of assets.
     *
     * @param contentId The content id to filter by.
     */
    suspend fun getAssets(contentId: String? = null): Result<List<Asset<OfflineContentMetaData>>> =
        getAssetsUseCase.getAssets(contentId)

    /**
     * Retrieves the assets managed by the AssetManager as a Flow, the contentId is optional
     * and can be used to filter out a subset of assets.
     *
     * @param contentId The content id to filter by.
     */
    fun observeAssets(contentId: String? = null): Flow<List<Asset<OfflineContentMetaData>>> =
        observeAssetsUseCase.observeAssets(contentId)

    /**
     * Retrieves an asset as a Flow, the contentId is mandatory.
     *
     * @param contentId The content id of the asset.
     */
    fun observeAsset(contentId: String): Flow<Asset<OfflineContentMetaData>> =
        observeAssetUseCase.observeAsset(contentId)
}
