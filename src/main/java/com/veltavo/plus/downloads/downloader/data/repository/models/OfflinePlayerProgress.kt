/*
 * Holds a saved playback progress value for one asset, keyed by user and profile.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

data class OfflinePlayerProgress(
    val userId: String,
    val profileId: String,
    val assetId: String,
    val progress: Long,
)
