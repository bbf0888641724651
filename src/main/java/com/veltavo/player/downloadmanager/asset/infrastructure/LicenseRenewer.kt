/*
 * Keeps a downloaded asset's stored DRM licence expiry in step with the licence source.
 * refreshLicense fetches the remaining duration for the key set id, turns it into an absolute
 * expiry with the injected clock and compares it with the stored licence. Whenever it saves, the
 * licence is flagged final, so later calls stop at the early guards.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
import java.util.concurrent.TimeUnit

internal class LicenseRenewer<T>(
    private val drmDownloaderDataSource: DrmLicenseSource,
    private val assetPersisterDataSource: OfflineContentStore<String>,
    private val timeProvider: Clock
) {
    suspend fun refreshLicense(
        asset: Asset<T>
    ): Asset<T> {
        val drmLicense = asset.downloadMetadata.drmLicense
        val downloadState = asset.downloadMetadata.downloadState
        val assetKeySetId = drmLicense.keySetId
        
        // Only downloaded assets whose licence is not final and has a key set id are checked; all
        // others come back unchanged.
        if (downloadState != DownloadState.Downloaded) return asset
        if (drmLicense.licenceExpiryDateFinal) return asset
        if (assetKeySetId.isEmpty()) return asset

        // The pair's second value is taken as the remaining seconds; a null result leaves the
        // asset unchanged.
        val mediaDuration = drmDownloaderDataSource.getLicenseDuration(assetKeySetId) ?: return asset
        // A clock at 1,000,000 ms with 3,600 s left gives 1,000,000 + 3,600,000 = 4,600,000 ms.
        val expiresInTimeStamp = calculateExpiryMillis(mediaDuration.extractDurationSec())
        return when {
            // A stored expiry at or before that value is saved unchanged but flagged final; the
            // input asset is returned, not the flagged copy.
            drmLicense.licenseExpiryDateInUTC <= expiresInTimeStamp -> {
                persistLicense(asset)
                asset
            }
            // A changed playback duration instead swaps in the computed expiry, then saves.
            mediaDuration.extractDurationSec() != drmLicense.licencePlaybackDurationSec -> {
                asset
                    .withLicenseExpiry(expiresInTimeStamp)
                    .also { persistLicense(it) }
            }
            else -> asset
        }
    }

    suspend fun releaseLicense(drmLicense: DrmLicense) {
        drmDownloaderDataSource.releaseLicense(drmLicense.keySetId)
    }


    fun Asset<T>.withLicenseExpiry(licenceExpiryDateInUTC: Long): Asset<T> {
        return this.copy(
            downloadMetadata = this.downloadMetadata.copy(
                drmLicense = this.downloadMetadata.drmLicense.copy(
                    licenseExpiryDateInUTC = licenceExpiryDateInUTC
                )
            )
        )
    }

    /**
     * Uses the injected clock, so the new expiry is now plus the remaining duration.
     */
    fun calculateExpiryMillis(mediaDuration: Long) =
        timeProvider.currentTimeMillis + TimeUnit.SECONDS.toMillis(mediaDuration)

    fun Pair<Long, Long>.extractDurationSec(): Long = this.second
    private suspend fun persistLicense(asset: Asset<T>): Result<Unit> {
        val updateExpiryDate = asset.downloadMetadata.drmLicense.copy(licenceExpiryDateFinal = true)
        return assetPersisterDataSource.saveLicense(asset.contentId, updateExpiryDate)
    }
}
