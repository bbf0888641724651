package com.veltavo.player.downloadmanager.asset.infrastructure.database.daos

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedAssetEntity
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedLicenceEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the `asset` table, as AssetDaoImpl implements it and AssetRepository calls it; rows
 * are keyed by contentId and listed per owner (a null owner lists all).
 */
internal interface AssetDao {
    suspend fun deleteAsset(contentId: String)
    fun observeAsset(contentId: String): Flow<AssetEntity?>
    suspend fun getAsset(contentId: String): AssetEntity?
    suspend fun insertProgress(updatedAssetEntity: UpdatedAssetEntity)
    fun observeAssets(ownerId: String?): Flow<List<AssetEntity>>
    fun executeQuery(updatedLicenceEntity: UpdatedLicenceEntity)
    suspend fun updateStatus(downloadState: String, contentId: String)
    suspend fun insertAsset(assetEntity: AssetEntity)
    suspend fun getAssets(ownerId: String?): List<AssetEntity>
}
