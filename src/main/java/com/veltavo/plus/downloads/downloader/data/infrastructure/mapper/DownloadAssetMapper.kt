/*
 * Turns a player download-manager Asset holding DownloadAsset metadata into the DownloadAssetModel
 * of this module's data layer.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadAssetMapper(
    private val metaDataMapper: DownloadMetadataMapper
) : Mapper<Asset<DownloadAsset>, DownloadAssetModel> {

    /**
     * The ids and contentMetadata are passed through as they are. Only downloadMetadata is
     * converted, by DownloadMetadataMapper, which in turn uses DownloadStateMapper for the state.
     */
    override fun map(asset: Asset<DownloadAsset>): DownloadAssetModel {
        return DownloadAssetModel(
            contentId = asset.contentId,
            ownerId = asset.ownerId,
            downloadId = asset.downloadId,
            downloadMetadata = metaDataMapper.map(asset.downloadMetadata),
            contentMetadata = asset.contentMetadata
        )
    }
}
