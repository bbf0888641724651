package com.veltavo.player.downloadmanager.download.domain.models

/** Progress, state and licence of one download. */
data class DownloadMetadata(
    val progress: Int,
    val drmLicense: DrmLicense,
    val downloadState: DownloadState,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val manifestUrl: String,
    val videoQuality: String
)
