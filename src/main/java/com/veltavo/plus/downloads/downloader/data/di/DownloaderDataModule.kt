/*
 * Declares the downloader's Koin module; the JvmName makes Java reach it through the
 * DownloaderDataModule class. The download manager's provider and initializer, the scheduler and
 * the launcher are singles shared once built, while the other definitions are factories that build
 * anew on each lookup. Several definitions pass their Scope and parameters to objects that build
 * the instance; the rest call constructors whose get() arguments Koin resolves by type when the
 * definition runs. Including this module also brings in the events, app data, profile, image,
 * downloads support and download config modules.
 */
@file:JvmName("DownloaderDataModule")

package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.luna.data.login.LoginPersistentDataSource
import com.veltavo.luna.domain.usecases.BaseUrlUseCase
import com.veltavo.plus.downloads.downloader.data.DownloadLauncher
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadScheduler
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadRepository
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository as DownloadsRepository
import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.GpsResolverFactory
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadAssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadEventMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadMetadataMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadParamsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadStateMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.DiscoClientMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.DiscoParamsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsClientConfigMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.UserAgentMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerInitializer
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadPolicyProvider
import com.veltavo.plus.events.data.EventsDataRepository
import com.veltavo.plus.events.data.datasources.AnalyticsEventDataSource
import com.veltavo.plus.events.data.datasources.DownloadEventsDataSource
import com.veltavo.plus.events.data.datasources.DownloadEventsWriter
import com.veltavo.plus.events.data.persistence.DownloadEventsPersistence
import com.veltavo.plus.events.data.persistence.mappers.EntityToEventMapper
import com.veltavo.plus.events.data.persistence.mappers.EntityToItemMapper
import com.veltavo.plus.events.data.persistence.mappers.EventToEntityMapper
import com.veltavo.plus.events.data.persistence.mappers.ItemToEntityMapper
import com.veltavo.plus.events.domain.repositories.EventRepository
import com.veltavo.plus.events.di.module.EventsModule
import com.veltavo.plus.events.mappers.EventMapper
import com.veltavo.plus.downloads.downloader.data.DownloadLocalDataSource
import com.veltavo.plus.downloads.downloader.data.persistence.ProgressRepositoryImpl
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressEntityMapper
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressMapper
import com.veltavo.plus.downloads.downloader.data.repository.DownloaderRepository
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.ImageLoaderMapBuilder
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingContentListMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingContentMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadsByShowMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.DownloadsByShowOrderMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSortingMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSortingMapper2
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SeasonsEpisodesSortingMapper
import com.veltavo.plus.downloads.downloader.domain.usecases.AssetSizeUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.CancelDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.DeleteAssetUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.GetAssetSizeUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadsUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.QueueDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.RemoveAssetUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.RemoveDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadSummaryUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveAssetUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadStateUseCase
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadProgressRepository
import com.veltavo.plus.profile.data.ProfileDataModule
import com.veltavo.plus.downloads.config.di.DownloadConfigModules
import org.koin.dsl.binds
import org.koin.dsl.module
import com.veltavo.plus.image.data.di.module as imageDataModule
import com.veltavo.plus.data.module as appDataModule
import com.veltavo.plus.downloads.downloadssupport.data.persistence.di.module as downloadsSupportModule
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.infrastructure.providers.DeviceInfoProviderImpl
import com.veltavo.plus.events.data.mappers.DownloadEventMapper as DownloadEventPayloadMapper

/**
 * The downloader's data layer: the download manager's provider and initializer, the services that
 * follow its events and errors, and the stores over its assets. Their definitions are the objects
 * beside this file.
 */
val module = module {
    // A single is built on its first lookup and shared after that, so only the parameters (it)
    // passed at that first lookup reach the object; later lookups' parameters never rebuild it.
    single<DownloadManagerProvider> { ProviderFactoryModule.invoke(this, it) }
    single<DownloadManagerInitializer> { DownloadsManagerModule.invoke(this, it) }
    single<DownloadScheduler> { DownloaderServiceModule.invoke(this, it) }
    single<DownloadLauncher> { DownloaderInfrastructureModule.invoke(this, it) }
    // Progress sources are factories: each lookup calls the object again, so no progress source is
    // shared between callers.
    factory<DownloadProgressSource> { InfrastructureDownloaderModule.invoke(this, it) }
    // Each of the five get() calls resolves by the constructor's parameter type when this factory
    // runs, so the order of definitions within the module does not matter.
    factory<DownloadStore> { DownloadRepository(get(), get(), get(), get(), get()) }
    factory<GpsResolverFactory> { InfrastructureFactoryModule.invoke(this, it) }
    // As with the progress source, a new policy provider comes from its object on each lookup.
    factory<DownloadPolicyProvider> { ProviderConfigModule.invoke(this, it) }
    // The player's GPS config that the download policy reads: the playback resources are the app's backend's.
    factory<ConfigProvider> { DeviceInfoProviderImpl(BaseUrlUseCase(get())) }
    // The state mapper is also built by an object from the scope and parameters, unlike the
    // mappers that follow, which call their constructors directly.
    factory<DownloadStateMapper> { DownloadStateMapperFactoryModule.invoke(this, it) }
    factory { DownloadMetadataMapper(get()) }
    factory { DownloadAssetMapper(get()) }
    factory { DownloadParamsMapper() }
    factory { DownloadErrorMapper() }
    factory { DownloadEventMapper() }
    // Its three get() calls resolve by type, so each needs a definition reachable from this module
    // or one it includes.
    factory { GpsClientConfigMapper(get(), get(), get()) }
    factory { UserAgentMapper() }
    factory { DiscoClientMapper() }
    factory { DiscoParamsMapper() }
    factory { LoginPersistentDataSource(get()) }
    // The download's events: the tracked content and the events already sent are kept through the
    // EventDao (the app database's eventsDao, a DownloadEventsDao), and sent as DownloadPayloads.
    factory { EventToEntityMapper() }
    // These mappers are registered under their concrete classes, a new one per lookup, for any
    // get() that asks for those classes.
    factory { EntityToEventMapper() }
    factory { EntityToItemMapper() }
    factory { ItemToEntityMapper() }
    // DownloadEventsPersistence answers only for the DownloadEventsDataSource type; a get() of the
    // concrete class finds no definition here.
    factory<DownloadEventsDataSource> { DownloadEventsPersistence(get(), get(), get(), get(), get()) }
    // Imported under an alias, this DownloadEventMapper is a different class from the downloader's
    // DownloadEventMapper registered above, so the two definitions coexist, each found by its own
    // type.
    factory { DownloadEventPayloadMapper() }
    // The download event trackers (EventsModule, which DataModules names): the downloads screens'
    // TrackErrorUseCase and the download events' TrackEventUseCase.
    includes(EventsModule.module)
    factory { EventMapper() }
    // AnalyticsEventDataSource is reachable only as DownloadEventsWriter.
    factory<DownloadEventsWriter> { AnalyticsEventDataSource(get(), get()) }
    // Six dependencies are resolved by type at lookup; a missing one fails when an EventRepository
    // is first asked for, not when the module loads.
    factory<EventRepository> { EventsDataRepository(get(), get(), get(), get(), get(), get()) }
    // The downloads as the screens and the failed-download dialog read them: the stored assets of
    // each profile (the profile data layer) with their saved playback positions.
    // The app database with its DAOs, the profile data layer, the image store and the downloads
    // eligibility (DataModules, which also names them, is not built yet).
    includes(appDataModule, ProfileDataModule.module, imageDataModule, downloadsSupportModule)
    // The download settings (quality, downloads over cellular) that the settings screens read and write.
    includes(DownloadConfigModules.modules)
    factory { ProgressEntityMapper() }
    factory { ProgressMapper() }
    // ProgressRepositoryImpl is exposed only under DownloadLocalDataSource, with its three
    // dependencies resolved when it is built.
    factory<DownloadLocalDataSource> { ProgressRepositoryImpl(get(), get(), get()) }
    // These three call the objects directly with the scope and parameters and give no explicit
    // type, so each registers under whatever type its object returns.
    factory { DownloadItemMapperFactoryModule(this, it) }
    factory { DownloadStatusMapperFactoryModule(this, it) }
    factory { DownloadProgressMapperFactoryModule(this, it) }
    factory { DownloadingContentMapper() }
    factory { DownloadingContentListMapper(get()) }
    factory { ProfileDownloadsSortingMapper(get(), get()) }
    factory { ProfileDownloadsSortingMapper2(get()) }
    factory { SeasonsEpisodesSortingMapper() }
    factory { DownloadsByShowMapper() }
    factory { DownloadsByShowOrderMapper() }
    factory { ImageLoaderMapBuilder(get()) }
    // The same repository starts and follows a download (DownloadProgressRepository) for the cards.
    factory {
        // Fourteen dependencies are resolved by type each time this runs; being a factory, it
        // builds a new DownloaderRepository on every lookup, whether asked for as
        // DownloaderRepository, DownloadsRepository or DownloadProgressRepository, so those types
        // share no instance.
        DownloaderRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(DownloadsRepository::class, DownloadProgressRepository::class)
    // Each use case takes one dependency resolved by type and is rebuilt per lookup.
    factory { ObserveDownloadStateUseCase(get()) }
    factory { CancelDownloadUseCase(get()) }
    factory { ObserveAssetUseCase(get()) }
    factory { ObserveDownloadSummaryUseCase(get()) }
    factory { GetDownloadsUseCase(get()) }
    factory { ObserveDownloadUseCase(get()) }
    // RemoveAssetUseCase has two definitions: this one answers get() of the class itself, the next
    // answers DeleteAssetUseCase, and each lookup builds its own instance.
    factory { RemoveAssetUseCase(get()) }
    factory<DeleteAssetUseCase> { RemoveAssetUseCase(get()) }
    // GetAssetSizeUseCase is reachable only through AssetSizeUseCase.
    factory<AssetSizeUseCase> { GetAssetSizeUseCase(get()) }
    factory<RemoveDownloadUseCase> { QueueDownloadUseCase(get()) }
}
