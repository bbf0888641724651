/*
 * Subset of the asset columns written for a license update. Unless another state is given, it also
 * records the state as Downloaded.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.models

import androidx.room.Embedded

internal data class UpdatedLicenceEntity(
    val contentId: String,
    @Embedded val downloadState: DownloadStateEntity = DownloadStateEntity("Downloaded"),
    @Embedded val drmLicenseEntity: DrmLicenseEntity
)
