/*
 * Implements DownloadConfigRepository by passing each call to DownloadConfigDataSource. Both
 * setters move to the IO dispatcher from DispatcherProvider and return the data source's Result
 * unchanged. Failures therefore reach callers as a Result value and are not thrown from here.
 */
package com.veltavo.plus.downloads.config.data.repository

import com.veltavo.plus.downloads.config.data.mediators.datasources.api.DownloadConfigDataSource
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.downloads.config.domain.repository.DownloadConfigRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class DownloadsConfigRepositoryImpl(
    private val downloadsConfigMediatorDatasource: DownloadConfigDataSource,
    private val dispatcherProvider: DispatcherProvider,
) : DownloadConfigRepository {
    /**
     * withContext suspends the caller until the update completes, and the block's Result becomes
     * the return value.
     */
    override suspend fun setEnabled(enabled: Boolean): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            downloadsConfigMediatorDatasource.updateEnabled(enabled)
        }
    }

    override suspend fun setQuality(quality: DownloadQuality): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            downloadsConfigMediatorDatasource.updateQuality(quality)
        }
    }

    /**
     * No dispatcher is applied here, so the Flow runs wherever the data source places its work, or
     * else in the collector's context.
     */
    override fun observeConfig(): Flow<DownloadConfig> {
        return downloadsConfigMediatorDatasource.get()
    }
}
