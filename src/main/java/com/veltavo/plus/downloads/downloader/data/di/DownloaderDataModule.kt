@file:JvmName("DownloaderDataModule")

package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.luna.data.login.LoginPersistentDataSource
import com.veltavo.plus.downloads.downloader.data.DownloadLauncher
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadScheduler
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadRepository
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
import com.veltavo.plus.events.domain.usecases.DownloadEventTracker
import com.veltavo.plus.events.domain.usecases.TrackEventUseCase
import com.veltavo.plus.events.mappers.EventMapper
import org.koin.dsl.module
import com.veltavo.plus.events.data.mappers.DownloadEventMapper as DownloadEventPayloadMapper

/**
 * The downloader's data layer: the download manager's provider and initializer, the services that
 * follow its events and errors, and the stores over its assets. Their definitions are the objects
 * beside this file.
 */
val module = module {
    single<DownloadManagerProvider> { ProviderFactoryModule.invoke(this, it) }
    single<DownloadManagerInitializer> { DownloadsManagerModule.invoke(this, it) }
    single<DownloadScheduler> { DownloaderServiceModule.invoke(this, it) }
    single<DownloadLauncher> { DownloaderInfrastructureModule.invoke(this, it) }
    factory<DownloadProgressSource> { InfrastructureDownloaderModule.invoke(this, it) }
    factory<DownloadStore> { DownloadRepository(get(), get(), get(), get(), get()) }
    factory<GpsResolverFactory> { InfrastructureFactoryModule.invoke(this, it) }
    factory<DownloadPolicyProvider> { ProviderConfigModule.invoke(this, it) }
    factory<DownloadStateMapper> { DownloadStateMapperFactoryModule.invoke(this, it) }
    factory { DownloadMetadataMapper(get()) }
    factory { DownloadAssetMapper(get()) }
    factory { DownloadParamsMapper() }
    factory { DownloadErrorMapper() }
    factory { DownloadEventMapper() }
    factory { GpsClientConfigMapper(get(), get(), get()) }
    factory { UserAgentMapper() }
    factory { DiscoClientMapper() }
    factory { DiscoParamsMapper() }
    factory { LoginPersistentDataSource(get()) }
    // The download's events: the tracked content and the events already sent are kept through the
    // EventDao (the app database's eventsDao, a DownloadEventsDao), and sent as DownloadPayloads.
    factory { EventToEntityMapper() }
    factory { EntityToEventMapper() }
    factory { EntityToItemMapper() }
    factory { ItemToEntityMapper() }
    factory<DownloadEventsDataSource> { DownloadEventsPersistence(get(), get(), get(), get(), get()) }
    factory { DownloadEventPayloadMapper() }
    factory<TrackEventUseCase> { DownloadEventTracker(get()) }
    factory { EventMapper() }
    factory<DownloadEventsWriter> { AnalyticsEventDataSource(get(), get()) }
    factory<EventRepository> { EventsDataRepository(get(), get(), get(), get(), get(), get()) }
}
