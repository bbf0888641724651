/*
 * Maps a PreparedDownload, the type DownloadHelperEventSource emits, to a flow of
 * ExoDownloadRequest values.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest;

import androidx.annotation.NonNull;

import com.veltavo.player.downloadmanager.download.infrastructure.models.ExoDownloadRequest;
import com.veltavo.player.downloadmanager.download.infrastructure.models.PreparedDownload;

import kotlinx.coroutines.flow.Flow;

public interface DownloadRequestSource {

    @NonNull
    Flow<ExoDownloadRequest> observeRequests(@NonNull PreparedDownload preparedDownload);

}
