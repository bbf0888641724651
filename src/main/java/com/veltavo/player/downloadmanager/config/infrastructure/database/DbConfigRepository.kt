/*
 * Backs the download configuration data source with a database DAO: it reads the single stored
 * config and writes it through an entity mapper. Both operations return Result. Database
 * exceptions are logged, published on the error bus and mapped to domain errors. A missing row on
 * read fails without being reported.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database

import com.veltavo.player.downloadmanager.config.data.DownloadConfigDataSource
import com.veltavo.player.downloadmanager.config.data.models.StoredConfig
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDao
import com.veltavo.player.downloadmanager.config.infrastructure.database.mappers.ConfigEntityMapper
import com.veltavo.player.downloadmanager.config.infrastructure.database.mappers.DatabaseErrorMapper
import com.veltavo.player.downloadmanager.data.transformers.runCatchingSuspend
import com.veltavo.player.downloadmanager.domain.models.errors.DownloadError
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.utils.log.DiscoLogger

internal class DbConfigRepository(
    private val dao: ConfigDao,
    private val errorMapper: DatabaseErrorMapper,
    private val storedMapper: ConfigEntityMapper,
    private val errorPublisher: ErrorPublisher
) : DownloadConfigDataSource {

    override suspend fun getConfig(): Result<StoredConfig> {
        return try {
            // A null row means nothing has been saved yet. It becomes GenericError outside the
            // catch block, so nothing is logged or published. The stored config is taken straight
            // from the entity's field, and the entity mapper is used only when saving.
            dao.getConfig()?.let { Result.success(it.config) } ?: Result.failure(DownloadError.GenericError)
        } catch (e: Exception) {
            reportConfigFetchError(e)
            // Reporting runs before the mapped error is built, so the raw exception, not its
            // domain form, is what gets logged and published.
            Result.failure(DownloadError.CallError(errorMapper.toDomainError(e)))
        }
    }

    override suspend fun saveConfig(config: StoredConfig): Result<Unit> {
        // The onFailure lambda reports the exception, then returns the mapped domain error as its
        // last expression.
        return runCatchingSuspend<Unit>(
            block = { dao.insertConfig(storedMapper.toEntity(config)) },
            onFailure = {
                reportAssetsFetchError(it)
                errorMapper.toDomainError(it)
            }
        )
    }

    private suspend fun reportConfigFetchError(e: Throwable) {
        DiscoLogger.logErrorWithTagAndMessage("Config Persister", e, "Error fetching Db Config")
        errorPublisher.publish(ErrorEvent(e))
    }

    private suspend fun reportAssetsFetchError(e: Throwable) {
        DiscoLogger.logErrorWithTagAndMessage("Config Persister", e, "Error fetching all Assets")
        errorPublisher.publish(ErrorEvent(e))
    }
}
