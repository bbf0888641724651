/*
 * Database access contract for asset rows: insert, read and observe by asset ID or content ID,
 * plus targeted updates and deletion. Six methods suspend, the two observe methods return Flows,
 * and updateLicence is a plain call that does not suspend.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.daos;

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedAssetEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedLicenceEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface OfflineAssetDao {
    Object deleteAsset(String assetID, Continuation<? super Unit> continuation);

    Flow<AssetEntity> observeAsset(String assetID);

    Object getAsset(String assetID, Continuation<? super AssetEntity> continuation);

    Object updateAsset(UpdatedAssetEntity updatedAssetEntity, Continuation<? super Unit> continuation);

    Flow<List<AssetEntity>> observeAssets(String contentID);

    /**
     * Unlike the other writes, this takes no Continuation, so it is not a suspending call.
     */
    void updateLicence(UpdatedLicenceEntity updatedLicenceEntity);

    /**
     * Changes one value on a single asset row, identified by its ID, without passing a whole
     * entity.
     */
    Object updateAssetValue(String assetID, String value, Continuation<? super Unit> continuation);

    Object insertAsset(AssetEntity assetEntity, Continuation<? super Unit> continuation);

    Object getAssets(String contentID, Continuation<? super List<AssetEntity>> continuation);
}
