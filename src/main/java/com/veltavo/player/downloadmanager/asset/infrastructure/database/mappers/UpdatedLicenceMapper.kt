/*
 * Pairs a content id with the stored form of a DrmLicense. The update also carries the entity's
 * default download state, Downloaded.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedLicenceEntity
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense

internal class UpdatedLicenceMapper() {
    fun toUpdatedLicenceEntity(contentId: String, drmLicence: DrmLicense) = UpdatedLicenceEntity(
        contentId = contentId,
        drmLicenseEntity = DrmLicenseEntityMapper().toDrmLicenseEntity(drmLicence)
    )
}
