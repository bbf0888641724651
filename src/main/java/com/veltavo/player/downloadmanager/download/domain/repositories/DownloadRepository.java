/*
 * Domain-facing access to downloads. It observes a download for given params, removes one by
 * content id, and offers clearAll.
 */
package com.veltavo.player.downloadmanager.download.domain.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;
import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadRepository<OfflineContentMetaData> {

    /**
     * Takes domain DownloadParams, whereas DownloadDataSource takes DownloadParamsData, so an
     * implementation converts between the two.
     */
    @NonNull
    Flow<Asset<OfflineContentMetaData>> observeDownload(
            @NonNull DownloadParams<OfflineContentMetaData> params
    );

    /**
     * Like DownloadDataSource.deleteAsset, this reports failure through a Kotlin Result instead of
     * throwing.
     */
    Object removeDownload(@NonNull String contentId,
                          @NonNull Continuation<? super Result<Unit>> completion
    );

    /**
     * Writes the stored config's requirements to the download service; no download is removed.
     */
    @Nullable
    Object clearAll(@NonNull Continuation<? super Unit> completion);

}
