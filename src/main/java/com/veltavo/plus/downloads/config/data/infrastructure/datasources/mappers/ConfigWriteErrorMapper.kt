/*
 * Turns a failed configuration write into a DownloadConfigError, keeping the original throwable as
 * its exception.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers

import android.database.sqlite.SQLiteException
import com.veltavo.plus.downloads.config.domain.models.errors.DownloadConfigError
import com.veltavo.plus.kotlin.mapper.Mapper

internal class ConfigWriteErrorMapper : Mapper<Throwable, DownloadConfigError> {
    /**
     * Only SQLiteException counts as a write failure; every other throwable becomes Unknown.
     */
    override fun map(param: Throwable): DownloadConfigError = when (param) {
        is SQLiteException -> {
            DownloadConfigError.ConfigWriteFailure(
                exception = param,
            )
        }
        else -> DownloadConfigError.Unknown(
            exception = param,
        )
    }
}
