/*
 * Wires the download-config data layer into a Koin module: mapper factories, one shared cache, a
 * remote data source and the repository that combines them. String qualifiers tag four mapper
 * definitions, and the constructors below request them with the same qualifiers. Everything is
 * built lazily on request, so a missing dependency only fails when that definition is resolved.
 */
package com.veltavo.plus.downloads.config.data.di

import com.veltavo.plus.downloads.config.data.cache.datasources.ConfigCacheDataSource
import com.veltavo.plus.downloads.config.data.cache.datasources.api.ConfigCacheDataSource as ConfigCacheApi
import com.veltavo.plus.downloads.config.data.infrastructure.api.ConfigRemoteApi
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.DownloadConfigDataSource
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.ApiToDomainConfigMapper
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.ConfigReadErrorMapper
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.ConfigWriteErrorMapper
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.DomainToApiConfigMapper
import com.veltavo.plus.downloads.config.data.mediators.datasources.DownloadsConfigRepositoryImpl
import com.veltavo.plus.downloads.config.data.mediators.datasources.api.DownloadConfigDataSource as DownloadsConfigRepository
import com.veltavo.plus.downloads.config.data.mediators.datasources.mappers.ApiToDownloadsConfigMapper
import com.veltavo.plus.downloads.config.data.mediators.datasources.mappers.DownloadsConfigToApiMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Koin matches a definition by type plus qualifier value, so each get must pass the same qualifier
 * object used at registration.
 */
val mediatorConfigQualifier: StringQualifier =
    StringQualifier("mediatorConfigMapper")
val mediatorDownloadConfigQualifier: StringQualifier =
    StringQualifier("mediatorDownloadConfigMapper")
val configMapperQualifier: StringQualifier =
    StringQualifier("configMapperQualifier")
val downloadConfigMapperQualifier: StringQualifier =
    StringQualifier("downloadConfigMapperQualifier")

val configDataModule = module {
    // Registered only under a qualifier, so a get of this mapper without configMapperQualifier
    // finds no definition and Koin throws.
    factory<DomainToApiConfigMapper>(configMapperQualifier) { DomainToApiConfigMapper() }
    factory<ApiToDomainConfigMapper>(downloadConfigMapperQualifier) { ApiToDomainConfigMapper() }

    factory<DownloadsConfigToApiMapper>(mediatorConfigQualifier) { DownloadsConfigToApiMapper() }
    factory<ApiToDownloadsConfigMapper>(mediatorDownloadConfigQualifier) { ApiToDownloadsConfigMapper() }

    // No qualifier here, so lookups resolve by type alone.
    factory<ConfigWriteErrorMapper> { ConfigWriteErrorMapper() }

    factory<ConfigReadErrorMapper> { ConfigReadErrorMapper() }

    // Single, so the whole container holds one cache instance, and every repository built below
    // shares it and the state it keeps.
    single<ConfigCacheApi> { ConfigCacheDataSource() }

    // Factory, so each resolution builds a new remote source with fresh mappers;
    // DownloadManagerProvider must be defined in some loaded module, or this get fails.
    factory<ConfigRemoteApi> {
        DownloadConfigDataSource(
            get<DownloadManagerProvider>(),
            get<DomainToApiConfigMapper>(configMapperQualifier),
            get<ApiToDomainConfigMapper>(downloadConfigMapperQualifier),
            get<ConfigWriteErrorMapper>(),
            get<ConfigReadErrorMapper>()
        )
    }
    // Each repository gets the shared cache and a fresh remote source.
    factory<DownloadsConfigRepository> {
        DownloadsConfigRepositoryImpl(
            get<ConfigCacheApi>(),
            get<ConfigRemoteApi>(),
            get<ApiToDownloadsConfigMapper>(mediatorDownloadConfigQualifier),
            get<DownloadsConfigToApiMapper>(mediatorConfigQualifier)
        )
    }
}
