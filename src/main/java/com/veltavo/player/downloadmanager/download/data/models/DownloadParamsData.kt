/*
 * Data-layer download request carrying the content, its owner, generic metadata, and
 * already-resolved quality and cellular settings.
 */
package com.veltavo.player.downloadmanager.download.data.models

data class DownloadParamsData<OfflineContentMetaData>(
    val contentId: String,
    val ownerId: String,
    val contentMetadata: OfflineContentMetaData,
    val videoQuality: String,
    val isCellularDownloadEnabled: Boolean,
)
