/*
 * Registers the download chain's parts with Koin, each through a definition object declared beside
 * this file. Every entry is a factory, so each get builds a new instance, except the download
 * service controller, which is one shared single. Stream sources bind the same type twice under
 * different qualifiers, and the mappers are bound by their interface types, two of which are also
 * reachable under typealias names.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper.DownloadHelperEventSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest.DownloadRequestSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal.LicenceRenewal
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DrmLicenseMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.ErrorMessageMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.MediaFormatMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The download chain's own definitions (the objects beside this file): stream preparation,
 * request creation, licence renewal, the download service and their mappers and data sources.
 */
internal fun downloaderDefinitions(): Module = module {
    factory<HttpDataSource.Factory>(definition = HttpDataSourceFactoryDefinition)
    factory<CacheDataSource.Factory>(definition = CacheDataSourceFactoryDefinition)
    // Both DashFormatSource entries share one type, so a get without the name qualifier cannot
    // pick between them; callers must ask for this name or the one on the next line.
    factory<DashFormatSource>(named("OnlineMediaFormatDataSource"), definition = HttpDashDataSourceDefinition)
    factory<DashFormatSource>(named("OfflineMediaFormatDataSource"), definition = CacheDashDataSourceDefinition)
    factory<DownloadHelperEventSource>(definition = DownloadHelperDefinition)
    factory<DownloadRequestSource>(definition = OnlineDownloadRequestDefinition)
    factory<LicenceRenewal>(definition = OfflineLicenceRenewalDefinition)
    // A single, unlike the rest, so every component that asks for the controller gets the same
    // instance.
    single<DownloadServiceController>(definition = DownloadServiceDefinition)
    factory<RequirementsMapper>(definition = SourceMapperDefinition)
    factory<ErrorMessageMapper>(definition = ResultMapperDefinition)
    factory<DownloadMapper>(definition = MapperChainDefinition)
    factory<DrmLicenseMapper>(definition = DownloadMapperDefinition)
    // MediaFormatMapper is a typealias of LicenseErrorMapper, so this binds the licence error
    // mapper that code asks for under either name.
    factory<MediaFormatMapper>(definition = MediaFormatMapperDefinition)
    // MediaMapper is a typealias of DownloadErrorMapper, so this one entry serves both names.
    factory<DownloadErrorMapper>(definition = MediaMapperDefinition)
}
