/*
 * Subset of the asset columns written when download progress changes, identified by contentId.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.models

import androidx.room.Embedded

internal data class UpdatedAssetEntity(
    val contentId: String,
    val progress: Int,
    @Embedded val downloadState: DownloadStateEntity,
    val totalBytes: Long,
    val downloadedBytes: Long
)
