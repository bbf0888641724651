/*
 * Rebuilds a domain asset from a stored row. Download metadata goes through its own mapper, the
 * content metadata JSON is decoded by the converter, and the row's uuid becomes the download id.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.infrastructure.database.converters.OfflineMetaDataConverter
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity

internal class AssetEntityMapper<T>(
    private val downloadMetadataEntityMapper: DownloadMetadataEntityMapper,
    private val jsonConverter: OfflineMetaDataConverter<T>
) {
    /**
     * Suspends for the converter; any error it raises while decoding is not caught here and
     * reaches the caller.
     */
    suspend fun toDomain(assetEntity: AssetEntity): Asset<T> {
        return Asset(
            contentId = assetEntity.contentId,
            ownerId = assetEntity.ownerId,
            downloadMetadata = downloadMetadataEntityMapper.toDomain(assetEntity.downloadMetadata),
            contentMetadata = jsonConverter.deserialize(assetEntity.contentMetaData),
            downloadId = assetEntity.uuid
        )
    }
}
