/*
 * Exposes the asset domain use cases, typed by the offline metadata class, resolved from the
 * download manager's own Koin container through KoinHolder. Each property is a lazy Koin
 * injection, so nothing is resolved until a property or provide method is first read, and the same
 * instance is kept after that. initialize() can be called first to surface a missing container
 * before any use case is requested.
 */
package com.veltavo.player.downloadmanager.assetmanager.providers

import com.veltavo.player.downloadmanager.asset.domain.usecases.AssetUseCaseHolder
import com.veltavo.player.downloadmanager.asset.domain.usecases.DeleteAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetsUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetsUseCase
import com.veltavo.player.downloadmanager.di.KoinHolder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AssetUseCaseProvider<OfflineContentMetaData: Any> : KoinComponent {
    /**
     * Holds the AssetUseCaseHolder, the only injected use case here with no provide method.
     */
    val fetchAssetUseCase by inject<AssetUseCaseHolder<OfflineContentMetaData>>()
    /**
     * Holds the DeleteAssetUseCase, which provideDeleteAssetUseCase returns.
     */
    val observeAssetUseCase by inject<DeleteAssetUseCase<OfflineContentMetaData>>()
    val deleteAssetUseCase by inject<GetAssetsUseCase<OfflineContentMetaData>>()
    val removeAssetUseCase by inject<GetAssetUseCase<OfflineContentMetaData>>()
    val updateAssetUseCase by inject<ObserveAssetsUseCase<OfflineContentMetaData>>()
    val saveAssetUseCase by inject<ObserveAssetUseCase<OfflineContentMetaData>>()

    // Resolves against the download manager's own Koin instance, not the global one
    override fun getKoin(): Koin = KoinHolder.getKoin()

    /** Fails early, with KoinHolder's error, when the download manager's Koin has not been started. */
    fun initialize() {
        getKoin()
    }

    /**
     * The first read resolves the injection, so a missing definition throws here rather than at
     * construction.
     */
    fun provideDeleteAssetUseCase(): DeleteAssetUseCase<OfflineContentMetaData> = observeAssetUseCase

    fun provideGetAssetsUseCase(): GetAssetsUseCase<OfflineContentMetaData> = deleteAssetUseCase

    fun provideGetAssetUseCase(): GetAssetUseCase<OfflineContentMetaData> = removeAssetUseCase

    fun provideObserveAssetsUseCase(): ObserveAssetsUseCase<OfflineContentMetaData> = updateAssetUseCase

    fun provideObserveAssetUseCase(): ObserveAssetUseCase<OfflineContentMetaData> = saveAssetUseCase
}
