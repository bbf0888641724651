/*
 * Data-source contract for offline assets, addressed singly by asset ID or as a group by content
 * ID. Removal and one-shot reads are suspending calls that return a Kotlin Result, while the
 * observe methods return Flows.
 */
package com.veltavo.player.downloadmanager.asset.data;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * OfflineContentMetaData is a type variable here, not a concrete class.
 */
public interface OfflineAssetDataSource<OfflineContentMetaData> {

    Object removeAsset(String assetID, Continuation<? super Result<Unit>> $completion);

    Flow<List<Asset<OfflineContentMetaData>>> observeAssets(String contentID);

    Flow<Asset<OfflineContentMetaData>> observeAsset(String assetID);

    Object getAssets(String contentID, Continuation<? super Result<? extends List<Asset<OfflineContentMetaData>>>> $completion);

    Object getAsset(String assetID, Continuation<? super Result<Asset<OfflineContentMetaData>>> $completion);
}
