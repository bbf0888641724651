/*
 * Builds the Koin module list for the asset domain layer by taking the data-layer modules from
 * AssetDataModule and appending one module that registers six use cases. Each use case gets its
 * single constructor argument from Koin's get().
 */
package com.veltavo.player.downloadmanager.asset.domain.di

import com.veltavo.player.downloadmanager.asset.data.AssetDataModule
import com.veltavo.player.downloadmanager.asset.domain.usecases.AssetUseCaseHolder
import com.veltavo.player.downloadmanager.asset.domain.usecases.DeleteAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetsUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetsUseCase
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import org.koin.core.module.Module
import org.koin.dsl.module

internal class AssetDomainModule<OfflineContentMetaData> {

    fun createModules(
        contentStore: OfflineContentStore<OfflineContentMetaData>?,
        contentMetadataClass: Class<OfflineContentMetaData>
    ): List<Module> {
        // contentStore may be null and is passed on unchanged, so AssetDataModule decides how a
        // missing store is handled.
        val assetDataModules = AssetDataModule<OfflineContentMetaData>().createModules(
            contentStore,
            contentMetadataClass
        )
        // The use-case module comes after the data modules, and all of them must be loaded
        // together so that each get() below can find its dependency.
        return assetDataModules + module {
            // factory creates a new instance on every injection, so no consumers share a use case.
            factory { AssetUseCaseHolder<OfflineContentMetaData>(get()) }
            factory { DeleteAssetUseCase<OfflineContentMetaData>(get()) }
            factory { GetAssetsUseCase<OfflineContentMetaData>(get()) }
            factory { GetAssetUseCase<OfflineContentMetaData>(get()) }
            factory { ObserveAssetsUseCase<OfflineContentMetaData>(get()) }
            factory { ObserveAssetUseCase<OfflineContentMetaData>(get()) }
        }
    }

}
