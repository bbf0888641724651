package com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers

import android.database.sqlite.SQLiteException
import com.veltavo.plus.downloads.config.domain.models.errors.DownloadConfigError
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Only SQLiteException counts as a known read failure; any other throwable is wrapped as
 * Unknown and kept as its cause.
 */
internal class ConfigReadErrorMapper : Mapper<Throwable, DownloadConfigError> {
    override fun map(param: Throwable): DownloadConfigError =
        when (param) {
            is SQLiteException -> DownloadConfigError.ConfigReadFailure(
                exception = param,
            )
            else -> DownloadConfigError.Unknown(
                exception = param,
            )
        }
}
