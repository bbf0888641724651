/*
 * Builds the Koin dependency modules for offline asset storage. createAssetModules combines a
 * module that binds the asset data source and the license renewer with the modules that
 * AssetDatabaseModuleFactory creates for the given persister and metadata class. Koin fills each
 * constructor argument from bindings elsewhere in the same graph.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.di

import com.veltavo.player.downloadmanager.asset.data.OfflineAssetDataSource
import com.veltavo.player.downloadmanager.asset.infrastructure.LicenseRenewer
import com.veltavo.player.downloadmanager.asset.infrastructure.OfflineContentRepository
import com.veltavo.player.downloadmanager.asset.infrastructure.database.di.AssetDatabaseModuleFactory
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import org.koin.core.module.Module
import org.koin.dsl.module

internal class AssetInfrastructureModules<OfflineContentMetaData> {

    /**
     * The persister may be null and is passed unchanged to the database module factory.
     */
    fun createAssetModules(
        persister: OfflineContentStore<OfflineContentMetaData>?,
        contentMetadataClass: Class<OfflineContentMetaData>
    ): List<Module> =
        module {
            // Because this is a factory binding, every lookup creates a new repository.
            factory<OfflineAssetDataSource<Any>> {
                // Each get() is resolved by the type of its constructor parameter, so each of the
                // seven needs a matching binding.
                OfflineContentRepository(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
            factory<LicenseRenewer<Any>> {
                LicenseRenewer(
                    get(),
                    get(),
                    get(),
                )
            }
        } + AssetDatabaseModuleFactory<OfflineContentMetaData>()
            .createModule(persister, contentMetadataClass)
}
