/*
 * Sealed hierarchy of download failure kinds, so a `when` over them is exhaustive; each case keeps
 * the original Throwable as a field.
 */
package com.veltavo.plus.downloads.downloader.domain.models.errors

sealed class DownloadError : Throwable() {
    data class UnknownDownloadError(val throwable: Throwable) : DownloadError()

    data class AssetFailure(val throwable: Throwable) : DownloadError()

    data class LicenseAcquisitionFailure(val throwable: Throwable) : DownloadError()

    data class NoInternalStorageSpaceLeft(val throwable: Throwable) : DownloadError()
}
