/*
 * Bundles a download's content and owner ids, its download id and download metadata with content
 * metadata whose type the caller chooses.
 */
package com.veltavo.player.downloadmanager.asset.domain.models

import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata

data class Asset<OfflineContentMetaData> (
    val contentId: String,
    val ownerId: String,
    val downloadMetadata: DownloadMetadata,
    val contentMetadata: OfflineContentMetaData,
    val downloadId: String
)
