package com.veltavo.player.downloadmanager.download.domain.models.errors

/** DRM licence failures, each keeping the failure that caused it. */
sealed class LicenseErrorState : Exception() {
    data class DrmLoadingErrorState(val throwable: Throwable) : LicenseErrorState()
    data class DrmDownloadErrorState(val throwable: Throwable) : LicenseErrorState()
    data class UnknownDrmErrorState(val throwable: Throwable) : LicenseErrorState()
}
