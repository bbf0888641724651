/*
 * Keeps the downloads config in step between a local cache and a remote API. The setters change
 * one field in the cache, then upload the whole cached config in its API form. `get` streams the
 * cached config and, when the cache is empty, fetches the config from the remote API, maps it,
 * saves it to the cache and emits it.
 */
package com.veltavo.plus.downloads.config.data.mediators.datasources

import com.veltavo.plus.downloads.config.data.cache.datasources.api.ConfigCacheDataSource
import com.veltavo.plus.downloads.config.data.infrastructure.api.ConfigRemoteApi
import com.veltavo.plus.downloads.config.data.mediators.datasources.api.DownloadConfigDataSource
import com.veltavo.plus.downloads.config.data.mediators.datasources.mappers.ApiToDownloadsConfigMapper
import com.veltavo.plus.downloads.config.data.mediators.datasources.mappers.DownloadsConfigToApiMapper
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.downloads.config.domain.models.errors.DownloadConfigError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DownloadsConfigRepositoryImpl(
    private val cacheDatasource: ConfigCacheDataSource,
    private val dataSource: ConfigRemoteApi,
    private val downloadConfigMapper: ApiToDownloadsConfigMapper,
    private val configMapper: DownloadsConfigToApiMapper,
) : DownloadConfigDataSource {

    /**
     * The cache is written before the upload, so the upload carries the new value, and the cache
     * keeps it even if the upload fails.
     */
    override suspend fun updateQuality(quality: DownloadQuality): Result<Unit> {
        cacheDatasource.setCacheQuality(quality)
        return uploadCachedConfig()
    }

    override suspend fun updateEnabled(enabled: Boolean): Result<Unit> {
        cacheDatasource.setCacheEnabled(enabled)
        return uploadCachedConfig()
    }

    private suspend fun fetchConfig(): DownloadConfig {
        // `getOrThrow` rethrows a remote failure, so it ends the collection of `get()`'s flow.
        val config = dataSource.fetchConfig().getOrThrow()
            .let(downloadConfigMapper::map)
        cacheDatasource.saveConfig(config)
        return config
    }

    private suspend fun uploadCachedConfig(): Result<Unit> {
        // An empty cache gives `DownloadConfigError.Empty` without calling the remote API.
        // Otherwise the result of `updateConfig` is returned as is.
        return cacheDatasource.get()
            .fold(
                ifEmpty = { Result.failure(DownloadConfigError.Empty) },
                ifSome = {
                    val apiConfig = configMapper.map(it)
                    dataSource.updateConfig(apiConfig)
                }
            )
    }

    // Falls back to fetching from the remote source when the cache holds no config.
    override fun get(): Flow<DownloadConfig> {
        return cacheDatasource.observeConfig().map {
            // The `map` lambda may suspend, which allows the remote fetch here.
            it.fold(
                ifEmpty = { fetchConfig() },
                ifSome = { it }
            )
        }
    }
}
