/*
 * Builds the database form of a domain DrmLicense, copying each license field across unchanged.
 * UpdatedLicenceMapper uses it when a license is saved against a content id.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DrmLicenseEntity
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense

internal class DrmLicenseEntityMapper {
    fun toDrmLicenseEntity(drmLicense: DrmLicense) = DrmLicenseEntity(
        licenseUrl = drmLicense.licenseUrl,
        keySetId = drmLicense.keySetId,
        licenseExpiryDateInUTC = drmLicense.licenseExpiryDateInUTC,
        licenseContentDurationSec = drmLicense.licenseContentDurationSec,
        licencePlaybackDurationSec = drmLicense.licencePlaybackDurationSec,
        // The remaining playback duration starts out as the full playback duration.
        remainingPlaybackDurationSec = drmLicense.licencePlaybackDurationSec,
        licenceExpiryDateFinal = drmLicense.licenceExpiryDateFinal
    )
}
