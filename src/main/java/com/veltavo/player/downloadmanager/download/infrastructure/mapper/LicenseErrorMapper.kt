/*
 * Classifies a throwable from license handling into a LicenseErrorState: manifest errors become
 * DrmLoadingErrorState, DRM errors become DrmDownloadErrorState, and anything else becomes
 * UnknownDrmErrorState. Each state keeps the original throwable so that ErrorMessageMapper can
 * derive text from it.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState.DrmDownloadErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState.DrmLoadingErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState.UnknownDrmErrorState
import com.veltavo.player.downloadmanager.download.infrastructure.errors.DrmException
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ManifestException

internal class LicenseErrorMapper {

    /**
     * The ManifestException check runs first, so it wins over the DrmException check.
     */
    fun mapLicenseError(throwable: Throwable): LicenseErrorState =
        when (throwable) {
            is ManifestException -> DrmLoadingErrorState(throwable)
            is DrmException -> DrmDownloadErrorState(throwable)
            else -> UnknownDrmErrorState(throwable)
        }
}
