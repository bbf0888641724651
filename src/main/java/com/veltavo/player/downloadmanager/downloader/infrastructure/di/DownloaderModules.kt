/*
 * Groups the downloader's Koin definitions into modules for startup. storageModule binds the
 * ExoPlayer download stack, making the database, cache, scheduler and DownloadManager singles and
 * the rest factories. getModules then joins it with the content resolver, notification, core and
 * downloader modules into one list.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.notification.infrastructure.di.NotificationModule
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.core.module.Module
import org.koin.dsl.module

class DownloaderModules<OfflineContentMetaData> {
    companion object

    // Download, storage and scheduling definitions; storage locations are keyed by the partition name.
    fun storageModule(partitionName: String): Module {
        return module {
            factory(definition = TimerTaskSchedulerDefinition)
            factory(definition = AssetTrackerDefinition)
            factory(definition = DownloadErrorRepositoryDefinition)
            factory(definition = DrmHelperFactoryDefinition)
            factory(definition = MediaItemFactoryDefinition)
            // Singles give one database and one cache per Koin application, each keyed by the
            // partition. Koin resolves definitions lazily, so the order of these lines does not
            // matter.
            single(definition = DatabaseProviderDefinition(partitionName))
            single(definition = CacheDefinition(partitionName))
            single(definition = SchedulerDefinition)
            factory(definition = DownloadHelperFactoryDefinition)
            factory(definition = DownloadManagerFactoryDefinition)
            single(definition = DownloadManagerDefinition)
            factory(definition = DownloadStateTrackerDefinition)
        }
    }

    fun getModules(contentResolverService: ContentResolver, partitionName: String): List<Module> {
        // The given ContentResolver is wrapped in a single that always returns this same instance.
        // Koin's plus operator turns the chain of modules into the returned List.
        return module { single { contentResolverService } } + storageModule(partitionName) + NotificationModule().module() +
            DownloadModule.coreModule + downloaderDefinitions()
    }
}
