/*
 * Builds the domain Asset for a new download from its request data, and reduces an existing Asset
 * to the UpdatedAsset persistence record. generateAsset copies content id, owner id, content
 * metadata and video quality from the parameters. It pairs them with the license, state and
 * download id passed in. toPersistenceModel keeps only the id, progress and byte counts.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.download.data.models.DownloadParamsData
import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset

internal class DownloadAssetGenerator<OfflineContentMetaData> :
    AssetGenerator<OfflineContentMetaData> {

    override fun generateAsset(
        downloadParams: DownloadParamsData<OfflineContentMetaData>,
        drmLicense: DrmLicense,
        downloadState: DownloadState,
        downloadId: String
    ): Asset<OfflineContentMetaData> =
        Asset(
            downloadParams.contentId,
            downloadParams.ownerId,
            // New downloads start with no progress and no bytes recorded
            DownloadMetadata(
                0,
                drmLicense,
                downloadState,
                0L,
                0L,
                "",
                downloadParams.videoQuality
            ),
            downloadParams.contentMetadata,
            downloadId
        )

    /**
     * The state written comes from the downloadState argument, not from the asset's metadata. A
     * caller can therefore record a new state while keeping the progress and byte counts the asset
     * already holds.
     */
    override fun toPersistenceModel(
        actualAsset: Asset<OfflineContentMetaData>,
        downloadState: DownloadState
    ): UpdatedAsset {
        return UpdatedAsset(
            actualAsset.contentId,
            actualAsset.downloadMetadata.progress,
            actualAsset.downloadMetadata.downloadedBytes,
            actualAsset.downloadMetadata.totalBytes,
            downloadState
        )
    }

    companion object

}
