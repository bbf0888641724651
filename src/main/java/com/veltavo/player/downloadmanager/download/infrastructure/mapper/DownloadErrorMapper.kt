/*
 * Classifies a download exception into a domain error state: a NoSpaceException becomes
 * NoInternalStorageSpaceLeft, and any other exception becomes UnknownDownloadErrorState. Both wrap
 * the original exception so that ErrorMessageMapper can read its message later.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.data.errors.DownloadException.NoSpaceException
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState.NoInternalStorageSpaceLeft
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState.UnknownDownloadErrorState

internal class DownloadErrorMapper {

    fun mapDownloadError(exception: Exception): DownloadErrorState =
        when (exception) {
            is NoSpaceException -> NoInternalStorageSpaceLeft(exception)
            else -> UnknownDownloadErrorState(exception)
        }
}
