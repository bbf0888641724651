package com.veltavo.player.downloadmanager.download.domain.models

/** What a caller asks to download: the content, its owner (profile) and the metadata kept with it. */
data class DownloadParams<OfflineContentMetaData>(
    val contentId: String,
    val ownerId: String,
    val contentMetadata: OfflineContentMetaData
)
