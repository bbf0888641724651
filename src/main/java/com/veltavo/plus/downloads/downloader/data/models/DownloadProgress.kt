package com.veltavo.plus.downloads.downloader.data.models

/**
 * The saved playback position of one downloaded asset for a user's profile, in milliseconds, with
 * the time (UTC millis) it was saved.
 */
data class DownloadProgress(
    val userId: String,
    val profileId: String,
    val assetId: String,
    val progress: Long,
    val timestamp: Long
)
