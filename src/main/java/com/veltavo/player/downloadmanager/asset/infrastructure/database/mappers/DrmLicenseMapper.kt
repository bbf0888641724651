/*
 * Rebuilds a domain DrmLicense from its stored DrmLicenseEntity, reversing DrmLicenseEntityMapper.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DrmLicenseEntity
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense

internal class DrmLicenseMapper() {
    /**
     * remainingPlaybackDurationSec is not passed to DrmLicense, so the value kept in the database
     * never reaches the domain object through this mapper.
     */
    fun toDrmLicense(drmLicenseEntity: DrmLicenseEntity) = DrmLicense(
        licenseUrl = drmLicenseEntity.licenseUrl,
        keySetId = drmLicenseEntity.keySetId,
        licenseExpiryDateInUTC = drmLicenseEntity.licenseExpiryDateInUTC,
        licenseContentDurationSec = drmLicenseEntity.licenseContentDurationSec,
        licencePlaybackDurationSec = drmLicenseEntity.licencePlaybackDurationSec,
        licenceExpiryDateFinal = drmLicenseEntity.licenceExpiryDateFinal
    )
}
