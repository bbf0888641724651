/*
 * Builds a separate Koin container from the storage, config, asset, downloader, event bus and
 * error bus modules, and keeps the module list so it can later be loaded into another Koin. Call
 * createKoin before loadModules: the list is set only inside createKoin, so loadModules fails if
 * run first. The config and downloader modules both get the MD5 hex string of the partition id.
 */
package com.veltavo.player.downloadmanager

import android.content.Context
import com.veltavo.player.downloadmanager.assetmanager.di.AssetModules
import com.veltavo.player.downloadmanager.configmanager.di.ConfigDiModules
import com.veltavo.player.downloadmanager.downloader.di.DownloaderModule
import com.veltavo.player.downloadmanager.errorbus.di.createModule
import com.veltavo.player.downloadmanager.eventbus.di.eventBusModule
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.storageinfo.di.StorageInfoModule
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

class KoinInitialiser<OfflineContentMetaData : Any> {
    /**
     * Assigned on each createKoin call, so it holds the list from the latest call.
     */
    private lateinit var modules: List<Module>

    fun loadModules(koin: Koin) {
        koin.loadModules(modules)
    }

    fun createKoin(
        context: Context,
        contentPersistence: OfflineContentStore<OfflineContentMetaData>?,
        contentMetadataClass: Class<OfflineContentMetaData>,
        contentResolverService: ContentResolver,
        configID: DataPartitionHash
    ): Koin {
        return koinApplication {
            androidContext(context)
            // flatten merges every group into one list; the single event bus and error bus modules
            // are wrapped in lists so they fit the same shape.
            modules = listOf(
                StorageInfoModule().getModules(),
                ConfigDiModules().getModules(configID.md5Hash()),
                AssetModules<OfflineContentMetaData>().createAssetModules(
                    contentPersistence, contentMetadataClass
                ),
                DownloaderModule<OfflineContentMetaData>().createDownloaderModules(
                    contentResolverService,
                    configID.md5Hash()
                ),
                listOf(eventBusModule<OfflineContentMetaData>()),
                listOf(createModule())
            ).flatten()

            // The label picks the class property; the receiver this is the application being
            // built, which registers that list.
            this.modules(this@KoinInitialiser.modules)
        }.koin
    }
}
