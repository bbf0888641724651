/*
 * Turns exceptions from JSON decoding and SQLite access into the module's asset and download error
 * types, returning them rather than throwing.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import android.database.sqlite.SQLiteException
import com.veltavo.player.downloadmanager.asset.domain.models.errors.AssetError
import com.veltavo.player.downloadmanager.domain.models.errors.DownloadError
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

internal class ExceptionMapper {

    fun mapToError(exception: Throwable): Exception {
        // JsonSyntaxException extends Gson's JsonParseException, so it must be matched first or it
        // would become JsonParseError. Anything unmatched, including other asset errors, becomes
        // DownloadError.UnknownError without its cause.
        return when (exception) {
            is JsonSyntaxException -> {
                AssetError.JsonSyntaxError(exception)
            }

            is JsonParseException -> {
                AssetError.JsonParseError(exception)
            }

            is SQLiteException -> {
                DownloadError.SqliteException(exception)
            }

            is  AssetError.UnknownError -> {
                AssetError.UnknownError
            }

            else -> {
                DownloadError.UnknownError
            }
        }
    }
}
