/*
 * Reads and writes download settings through a ConfigManager obtained from the provider. A read
 * takes the manager's domain config, converts it with DomainToApiConfigMapper and maps failures
 * with ConfigReadErrorMapper. A write runs the reverse path through ApiToDomainConfigMapper and
 * ConfigWriteErrorMapper. Both calls return Result, so failures come back as values rather than
 * being thrown.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.datasources

import com.veltavo.plus.downloads.config.data.infrastructure.api.ConfigRemoteApi
import com.veltavo.plus.downloads.config.data.infrastructure.api.models.Config
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.ApiToDomainConfigMapper
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.ConfigReadErrorMapper
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.ConfigWriteErrorMapper
import com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers.DomainToApiConfigMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.player.downloadmanager.configmanager.ConfigManager

internal class DownloadConfigDataSource(
    private val downloadManagerProvider: DownloadManagerProvider,
    private val configMapper: DomainToApiConfigMapper,
    private val downloadConfigMapper: ApiToDomainConfigMapper,
    private val configWriteErrorMapper: ConfigWriteErrorMapper,
    private val configReadErrorMapper: ConfigReadErrorMapper,
) : ConfigRemoteApi {
    /**
     * While this is null, each getConfigManager call asks the provider again.
     */
    private var configManager: ConfigManager? = null
    fun getConfigManager(): ConfigManager = configManager ?: downloadManagerProvider.getConfigManager()

    /**
     * The manager's config arrives as the domain type and is converted to Config; read errors
     * become ConfigReadFailure or Unknown.
     */
    override suspend fun fetchConfig(): Result<Config> {
        // The manager hands back a Result, so a failed read arrives as a value and is routed
        // through fold below.
        val configResult = getConfigManager().getConfig()

        return configResult.fold(
            onSuccess = { Result.success(configMapper.map(it)) },
            onFailure = { error -> Result.failure(configReadErrorMapper.map(param = error)) },
        )
    }

    /**
     * The config is converted to the domain model before the write; on success the manager's value
     * is discarded and Unit is returned.
     */
    override suspend fun updateConfig(config: Config): Result<Unit> {
        val result = getConfigManager()
            .setConfig(
                config = downloadConfigMapper.map(param = config),
            )

        // A SQLiteException becomes ConfigWriteFailure; any other error becomes Unknown, keeping
        // the original throwable.
        return result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { error -> Result.failure(configWriteErrorMapper.map(param = error)) },
        )
    }
}
