/*
 * Reads and saves the download config, running every call on the context from the dispatcher
 * provider. Reads map the stored form to the domain model through ConfigMapper. Saves map the
 * other way through ConfigStoredMapper, hand the domain config to DownloadConfigWriter, and then
 * persist the stored form.
 */
package com.veltavo.player.downloadmanager.config.data

import com.veltavo.player.downloadmanager.config.data.mappers.ConfigMapper
import com.veltavo.player.downloadmanager.config.data.mappers.ConfigStoredMapper
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.config.domain.repositories.DownloadConfigRepository
import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.download.data.DownloadConfigWriter
import kotlinx.coroutines.withContext

internal class ConfigRepositoryImpl(
    private val configMapper: ConfigMapper,
    private val configStoredMapper: ConfigStoredMapper,
    private val configPersisterDataSource: DownloadConfigDataSource,
    private val downloaderRequirementsUpdater: DownloadConfigWriter,
    private val dispatcherProvider: CoroutineContextProvider
) : DownloadConfigRepository {

    // Falls back to the default config when the stored one can't be read.
    override suspend fun getConfig(): Result<DownloadConfig> = withContext(dispatcherProvider.coroutineContext) {
        with(configPersisterDataSource.getConfig()) {
            // getConfig never returns a failure: a read error becomes DownloadConfig.DEFAULT, so
            // callers cannot tell it apart from a saved default.
            if (isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                Result.success(configMapper.toDomain(configStored = getOrThrow()))
            } else {
                Result.success(DownloadConfig.DEFAULT)
            }
        }
    }

    override suspend fun saveConfig(config: DownloadConfig): Result<Unit> = withContext(dispatcherProvider.coroutineContext) {
        val storedConfig = configStoredMapper.toStored(config)

        downloaderRequirementsUpdater.writeConfig(config)
        // The writer has already received the config by this point, and the Result returned
        // reflects only this save.
        configPersisterDataSource.saveConfig(storedConfig)
    }
}
