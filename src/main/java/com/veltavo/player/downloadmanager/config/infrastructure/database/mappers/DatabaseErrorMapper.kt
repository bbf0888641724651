/*
 * Turns any thrown error into a domain exception: SQLiteException and its subclasses are wrapped
 * with the cause kept, and anything else becomes DownloadError.UnknownError.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.mappers

import android.database.sqlite.SQLiteException
import com.veltavo.player.downloadmanager.domain.models.errors.DownloadError

/**
 * Maps database layer exceptions to domain errors.
 */
internal class DatabaseErrorMapper {

    fun toDomainError(exception: Throwable): Exception {
        return when (exception) {
            is SQLiteException -> DownloadError.SqliteException(exception)
            else -> DownloadError.UnknownError
        }
    }
}
