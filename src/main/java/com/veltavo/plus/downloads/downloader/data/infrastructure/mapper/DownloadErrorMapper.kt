/*
 * Sorts throwables raised during a download into the DownloadError categories of the domain,
 * keeping the original throwable inside each result.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.asset.domain.models.errors.AssetError
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState
import com.veltavo.plus.downloads.downloader.domain.models.errors.DownloadError

internal class DownloadErrorMapper {

    fun mapThrowable(throwable: Throwable): DownloadError {
        // Branches are tested from top to bottom and the first match wins. Any throwable not
        // listed falls to else, so no input fails to map.
        return when {
            // All three DRM license error states give one LicenseAcquisitionFailure. Callers can't
            // tell them apart except by looking at the wrapped throwable.
            throwable is LicenseErrorState.DrmLoadingErrorState ||
                throwable is LicenseErrorState.DrmDownloadErrorState ||
                throwable is LicenseErrorState.UnknownDrmErrorState ->
                DownloadError.LicenseAcquisitionFailure(throwable)
            throwable is DownloadErrorState.NoInternalStorageSpaceLeft ->
                DownloadError.NoInternalStorageSpaceLeft(throwable)
            throwable is DownloadErrorState.UnknownDownloadErrorState ->
                DownloadError.UnknownDownloadError(throwable)
            // JSON parse and JSON syntax errors both count as asset failures.
            throwable is AssetError.JsonParseError || throwable is AssetError.JsonSyntaxError ->
                DownloadError.AssetFailure(throwable)
            else -> DownloadError.UnknownDownloadError(throwable)
        }
    }
}
