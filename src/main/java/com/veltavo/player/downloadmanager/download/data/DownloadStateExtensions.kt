/*
 * Derives asset status: complete means progress is exactly 100, and failed needs a Failed state
 * while the asset is incomplete.
 */
package com.veltavo.player.downloadmanager.download.data

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState

/**
 * An asset at progress 100 with a Failed state therefore does not count as failed.
 */
internal val <OfflineContentMetaData> Asset<OfflineContentMetaData>.isFailed: Boolean
    get() = downloadMetadata.downloadState is DownloadState.Failed && !isComplete

internal val <OfflineContentMetaData> Asset<OfflineContentMetaData>.isComplete: Boolean
    get() = downloadMetadata.progress == 100
