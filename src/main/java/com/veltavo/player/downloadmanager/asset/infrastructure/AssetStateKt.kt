package com.veltavo.player.downloadmanager.asset.infrastructure

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemClock

/**
 * Sets the `downloadState` of the `Asset` to `DownloadState.Expired`.
 *
 * @param T The type of the `metaData` field in the `Asset`.
 * @return The `Asset` with the `downloadState` set to `DownloadState.Expired`.
 */
fun <T> Asset<T>.markExpired(): Asset<T> {
    // Already-expired assets come back as the same instance, so callers can compare by reference
    // to tell that nothing changed.
    return if (this.downloadMetadata.downloadState == DownloadState.Expired) {
        this
    } else {
        val updatedMetadataEntity = this.downloadMetadata.copy(
            downloadState = DownloadState.Expired
        )
        this.copy(downloadMetadata = updatedMetadataEntity)
    }
}

// True when the asset is not yet marked as expired but its DRM licence has already run out.
fun <T> Asset<T>.isOfflineAvailable(): Boolean {
    return this.downloadMetadata.downloadState != DownloadState.Expired && isDrmLicenseExpired()
}

/**
 * False for DrmLicense.NONE, so assets without a licence never count as expired; the expiry time
 * is compared against the device clock in UTC millis.
 */
fun <T> Asset<T>.isDrmLicenseExpired(): Boolean {
    val drmLicense = this.downloadMetadata.drmLicense
    return drmLicense != DrmLicense.NONE && SystemClock.getCurrentTimeMillis() > drmLicense.licenseExpiryDateInUTC
}
