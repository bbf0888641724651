/*
 * Repository contract for offline assets, fetched or observed by asset ID or by content ID, with
 * removal by asset ID. One-shot calls suspend and wrap the outcome in a Result; the observe
 * methods return Flows.
 */
package com.veltavo.player.downloadmanager.asset.domain.repositories;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * OfflineContentMetaData is a type parameter, not a concrete class.
 */
public interface OfflineAssetRepository<OfflineContentMetaData> {

    /**
     * Failure comes back inside the Result value instead of as a thrown exception.
     */
    Object removeAsset(String assetID, Continuation<? super Result<Unit>> continuation);

    Flow<List<Asset<OfflineContentMetaData>>> observeAssets(String contentID);

    Flow<Asset<OfflineContentMetaData>> observeAsset(String assetID);

    Object getAssets(String contentID, Continuation<? super Result<? extends List<Asset<OfflineContentMetaData>>>> continuation);

    Object getAsset(String assetID, Continuation<? super Result<Asset<OfflineContentMetaData>>> continuation);
}
