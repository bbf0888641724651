/*
 * Controls the download service. It can start a download from an ExoPlayer DownloadRequest as a
 * flow of Unit signals, remove an asset by content id, pause, resume, and change the Requirements
 * downloads must meet. It also inherits the OfflineAssetFileStore operations.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.asset.file.OfflineAssetFileStore;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.scheduler.Requirements;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadServiceController extends OfflineAssetFileStore {

    @NonNull
    Flow<Unit> download(@NonNull DownloadRequest downloadRequest);

    Object removeAsset(@NonNull String contentId, @NonNull Continuation<? super Unit> completion);

    Object pause(@NonNull Continuation<? super Unit> completion);

    Object resume(@NonNull Continuation<? super Unit> completion);

    /**
     * Requirements is ExoPlayer's set of device conditions, such as network type or charging, that
     * must hold for downloads to run.
     */
    Object updateRequirements(@NonNull Requirements requirements, @NonNull Continuation<? super Unit> completion);
}
