/*
 * Builds the asset layer's Koin modules by passing the optional store and the metadata class
 * unchanged to AssetDomainModule, adding no definitions of its own.
 */
package com.veltavo.player.downloadmanager.assetmanager.di

import com.veltavo.player.downloadmanager.asset.domain.di.AssetDomainModule
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import org.koin.core.module.Module

class AssetModules<OfflineContentMetaData : Any>() {
    /**
     * A null store is forwarded as null.
     */
    fun createAssetModules(
        offlineContentStore: OfflineContentStore<OfflineContentMetaData>?,
        contentMetadataClass: Class<OfflineContentMetaData>
    ): List<Module>{
        return AssetDomainModule<OfflineContentMetaData>().createModules(
            offlineContentStore, contentMetadataClass
        )
    }
}
