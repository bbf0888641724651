/*
 * Turns a domain asset into a storable row, the reverse of AssetEntityMapper: content metadata is
 * encoded to JSON and download metadata is mapped with the manifest URL handed in.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.infrastructure.database.converters.OfflineMetaDataConverter
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity

internal class AssetToEntityMapper<T>(
    private val jsonConverter: OfflineMetaDataConverter<T>,
    private val downloadMetadataMapper: DownloadMetadataDomainMapper
) {
    /**
     * The stored manifest URL is the argument, not the one inside the asset's download metadata.
     */
    suspend fun toEntity(asset: Asset<T>, manifestUrl: String): AssetEntity {
        return AssetEntity(
            contentId = asset.contentId,
            ownerId = asset.ownerId,
            downloadMetadata = downloadMetadataMapper.toEntity(
                asset.downloadMetadata,
                manifestUrl
            ),
            contentMetaData = jsonConverter.serialize(asset.contentMetadata),
            uuid = asset.downloadId
        )
    }
}
