/*
 * Turns a ResolvedDownloadInfo, the same input MediaItemFactory takes, into a flow of
 * PreparedDownload values.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper;

import androidx.annotation.NonNull;

import com.veltavo.player.downloadmanager.download.infrastructure.models.PreparedDownload;
import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo;

import kotlinx.coroutines.flow.Flow;

public interface DownloadHelperEventSource {

    /**
     * The result is a Flow, so preparation may emit values over time, and nothing runs until it is
     * collected.
     */
    @NonNull
    Flow<PreparedDownload> observeEvents(@NonNull ResolvedDownloadInfo resolvedDownloadInfo);
}
