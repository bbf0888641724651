/*
 * Builds the Koin module list for assets: the modules AssetInfrastructureModules makes for the
 * given store and metadata class, plus one module binding OfflineAssetRepository to
 * AssetRepositoryImpl.
 */
package com.veltavo.player.downloadmanager.asset.data

import org.koin.core.module.Module
import org.koin.dsl.module
import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository
import com.veltavo.player.downloadmanager.asset.infrastructure.di.AssetInfrastructureModules
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore

/**
 * Define the asset module.
 */
internal class AssetDataModule<OfflineContentMetaData> {

    fun createModules(offlineContentStore: OfflineContentStore<OfflineContentMetaData>?, contentMetadataClass: Class<OfflineContentMetaData>): List<Module> {
        return AssetInfrastructureModules<OfflineContentMetaData>().createAssetModules(offlineContentStore, contentMetadataClass) + module {
            factory<OfflineAssetRepository<OfflineContentMetaData>> {
                // Both constructor arguments are resolved by type from the Koin graph, and the
                // factory binding builds a new repository on every injection.
                AssetRepositoryImpl<OfflineContentMetaData>(get(), get())
            }
        }
    }
}
