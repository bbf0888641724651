/*
 * Holds the latest download error for each key in memory, turning raw exceptions into
 * DownloadException kinds on save. saveError overwrites any earlier entry for the key, and after
 * clearError, getError falls back to the default exception.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.errors

import com.veltavo.player.downloadmanager.download.data.DownloadErrorStore
import com.veltavo.player.downloadmanager.download.data.errors.DownloadException
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap

class DownloadErrorRepository : DownloadErrorStore {

    /**
     * A concurrent map, so calls from different threads need no extra locking; entries last only
     * as long as this instance.
     */
    private val errorsByKey = ConcurrentHashMap<String, DownloadException>()

    override suspend fun getError(key: String): DownloadException {
        return errorsByKey[key] ?: DownloadException.DefaultDownloadException
    }

    override suspend fun clearError(key: String) {
        errorsByKey.remove(key)
    }

    override suspend fun saveError(key: String, error: Exception) {
        // A full disk surfaces as a FileNotFoundException whose message carries ENOSPC
        if (error is FileNotFoundException && error.localizedMessage?.contains(ERROR_NO_SPACE) == true) {
            // A null message, or one without the marker, falls through to UnknownException.
            errorsByKey[key] = DownloadException.NoSpaceException(error)
        } else {
            errorsByKey[key] = DownloadException.UnknownException(error)
        }
    }

    companion object {
        const val ERROR_NO_SPACE = "ENOSPC"
    }
}
