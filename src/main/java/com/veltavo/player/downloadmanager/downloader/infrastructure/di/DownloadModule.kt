/*
 * Registers Koin definitions for the offline download feature. infrastructureModule is built per
 * call from a cache path and binds the ExoPlayer pieces: the database provider, cache, scheduler
 * and DownloadManager are shared singles, and helpers, factories, listeners and stores are
 * recreated on each lookup. coreModule builds a single Downloader and exposes that same instance
 * under DownloadDataSource and DownloadConfigWriter. Koin resolves every get lazily, so a type
 * that no loaded module binds fails only when it is first requested.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.asset.file.OfflineAssetFileStore
import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.download.data.DownloadConfigWriter
import com.veltavo.player.downloadmanager.download.data.DownloadDataSource
import com.veltavo.player.downloadmanager.download.data.DownloadErrorStore
import com.veltavo.player.downloadmanager.download.infrastructure.Downloader
import com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator.AssetGenerator
import com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator.DownloadAssetGenerator
import com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper.DownloadHelperEventSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest.DownloadRequestSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.AssetPersistenceMediator
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTimer
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTrackerListener
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.download.infrastructure.drm.OfflineLicenseManager
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper.DownloadHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager.DownloadManagerFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.drm.DrmHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.MediaItemFactory
import com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal.LicenceRenewal
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.AndroidPairMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DrmLicenseMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.ErrorMessageMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import com.veltavo.player.downloadmanager.download.infrastructure.playbackinfo.PlaybackInfoProvider
import com.veltavo.player.downloadmanager.download.infrastructure.playbackinfo.PlaybackInfoRepository
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.eventbus.domain.EventPublisher
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
import com.veltavo.utils.idgenerator.IdGenerator
import com.veltavo.utils.idgenerator.UuidGenerator
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.dsl.module

/**
 * Holds the two Koin modules. infrastructureModule is a function because the cache path is only
 * known at runtime, while coreModule is a property built once when the object is first accessed.
 */
@Suppress("UndocumentedPublicClass")
object DownloadModule {

    /** Exoplayer download infrastructure; [cachePath] is used by the database and cache definitions. */
    fun infrastructureModule(cachePath: String) = module {
        factory<DrmHelperFactory>(definition = DrmHelperFactoryDefinition)
        factory<MediaItemFactory>(definition = MediaItemFactoryDefinition)
        // Both the database provider and the cache are built from the same cachePath. Being
        // single, each exists once per loaded module rather than once per consumer.
        single<DatabaseProvider>(
            definition = DatabaseProviderDefinition(cachePath)
        )
        // Single scope means every consumer of Cache in this module shares one instance for the
        // given path.
        single<Cache>(definition = CacheDefinition(cachePath))
        single<Scheduler>(definition = SchedulerDefinition)
        factory<DownloadHelperFactory>(definition = DownloadHelperFactoryDefinition)
        // The factory is recreated on each lookup, but the DownloadManager it feeds is a single,
        // so the manager itself is built only once.
        factory<DownloadManagerFactory>(definition = DownloadManagerFactoryDefinition)
        single<DownloadManager>(definition = DownloadManagerDefinition)
        // Factory scope means each resolution returns a fresh listener object, not a shared one.
        factory<DownloadManager.Listener>(definition = DownloadStateTrackerDefinition)
        factory<DownloadTimer>(definition = TimerTaskSchedulerDefinition)
        // Bound as the DownloadTrackerListener interface, so consumers depend only on that type
        // and not on the concrete definition.
        factory<DownloadTrackerListener>(definition = AssetTrackerDefinition)
        factory<DownloadErrorStore>(definition = DownloadErrorRepositoryDefinition)
    }

    /**
     * Download core module provides core classes of download manager:
     * 1. Downloader
     * 2. AssetPersistenceMediator
     */
    val coreModule = module {
        // the download service controller also serves as the asset file store
        factory<OfflineAssetFileStore> {
            // The lookup delegates to get, so this store always has whatever scope
            // DownloadServiceController is bound with, even though it is declared as a factory.
            get<DownloadServiceController>()
        }
        factory<AndroidPairMapper> {
            AndroidPairMapper()
        }
        factory<AssetPersistenceMediator<Any>> {
            // A new mediator is built per lookup. Each one still receives the store, error store
            // and controller that Koin resolves for those types.
            AssetPersistenceMediator<Any>(
                get<OfflineContentStore<Any>>(),
                get<DownloadErrorStore>(),
                get<DownloadServiceController>(),
                get<CoroutineContextProvider>()
            )
        }
        factory<DrmLicenseSource> {
            // A new license manager is built per lookup. Its Clock and ErrorPublisher are resolved
            // from whatever module binds them.
            OfflineLicenseManager(
                get<DrmHelperFactory>(),
                get<DrmLicenseMapper>(),
                get<AndroidPairMapper>(),
                get<ErrorPublisher>(),
                get<Clock>()
            )
        }
        factory<AssetGenerator<Any>> {
            // It takes no dependencies, so each lookup simply constructs a new generator.
            DownloadAssetGenerator<Any>()
        }
        // As a single, this is resolved once, on first request. Its sixteen dependencies are
        // fetched at that moment, so factory-scoped ones such as AssetGenerator and IdGenerator
        // are captured once and reused through this instance.
        single<Downloader<Any>> {
            Downloader<Any>(
                get<PlaybackInfoProvider>(),
                get<DownloadHelperEventSource>(),
                get<DownloadRequestSource>(),
                get<LicenceRenewal>(),
                get<DownloadServiceController>(),
                get<DownloadErrorStore>(),
                get<DownloadErrorMapper>(),
                get<OfflineContentStore<Any>>(),
                get<AssetGenerator<Any>>(),
                get<RequirementsMapper>(),
                get<ErrorMessageMapper>(),
                get<EventPublisher>(),
                get<ErrorPublisher>(),
                get<IdGenerator>(),
                get<DownloadEventStore>(),
                get<Clock>()
            )
        }
        // the single downloader instance is shared as data source and config writer
        single<DownloadDataSource<Any>> {
            get<Downloader<Any>>()
        }
        // Because it delegates to the Downloader single, config writes go to the same object that
        // serves as the data source.
        single<DownloadConfigWriter> {
            get<Downloader<Any>>()
        }
        factory<PlaybackInfoProvider> {
            // A fresh repository is created per lookup around the resolved ContentResolver.
            PlaybackInfoRepository(
                get<ContentResolver>()
            )
        }
        factory<IdGenerator> {
            // Each lookup yields a new generator, but the Downloader keeps only the one it
            // received when it was created.
            UuidGenerator()
        }
    }
}
