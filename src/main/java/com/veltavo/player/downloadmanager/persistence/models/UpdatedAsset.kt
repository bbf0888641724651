/*
 * Bundles a content id with its download progress, byte counts and current DownloadState as one
 * immutable value.
 */
package com.veltavo.player.downloadmanager.persistence.models

import com.veltavo.player.downloadmanager.download.domain.models.DownloadState

internal data class UpdatedAsset(
    val contentId: String,
    val progress: Int,
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val downloadState: DownloadState
)
