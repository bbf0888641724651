/*
 * Per-asset download progress, manifest, byte counts and quality. Embedding puts the state and
 * license columns in the asset's table.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.models

import androidx.room.Embedded

internal data class DownloadMetadataEntity(
    val progress: Int,
    val manifestUrl: String,
    @Embedded val downloadState: DownloadStateEntity,
    @Embedded val drmLicense: DrmLicenseEntity,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val videoQuality: String
)
