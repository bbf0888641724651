/*
 * Supplies download state to the data layer. It streams an Asset for a set of download params and
 * streams later updates to an existing asset. It can also delete an asset by content id.
 */
package com.veltavo.player.downloadmanager.download.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;
import com.veltavo.player.downloadmanager.download.data.models.DownloadParamsData;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadDataSource<OfflineContentMetaData> {

    @NonNull
    Flow<Asset<OfflineContentMetaData>> observeDownloads(
            @NonNull DownloadParamsData<OfflineContentMetaData> params
    );

    /**
     * Completes with a Kotlin Result, so failure comes back as a value instead of being thrown to
     * the caller.
     */
    Object deleteAsset(
            @NonNull String contentId,
            @NonNull Continuation<? super Result<Unit>> completion
    );

    /**
     * Starts from an asset already emitted, in contrast to observeDownloads, which starts from
     * params.
     */
    @NonNull
    Flow<Asset<OfflineContentMetaData>> observeAssetUpdates(
            @NonNull Asset<OfflineContentMetaData> asset
    );

}
