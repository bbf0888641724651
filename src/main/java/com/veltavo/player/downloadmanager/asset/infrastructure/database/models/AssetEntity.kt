/*
 * Room table row for one downloaded asset, keyed by contentId. Its download metadata is embedded
 * as columns of the same table.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class AssetEntity(
    @PrimaryKey val contentId: String,
    val ownerId: String,
    @Embedded val downloadMetadata: DownloadMetadataEntity,
    val contentMetaData: String,
    val uuid: String
)
