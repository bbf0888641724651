/*
 * Maps the player's DownloadState onto DownloadStateModel, keeping pause and failure reasons and
 * folding the states the model does not tell apart into Unknown.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.plus.downloads.downloader.data.models.DownloadStateModel
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadStateMapper : Mapper<DownloadState, DownloadStateModel> {

    override fun map(downloadState: DownloadState): DownloadStateModel {
        // This when has no else branch. If DownloadState gains a subtype that is not listed, the
        // code stops compiling until that subtype is mapped.
        return when (downloadState) {
            DownloadState.Pending -> DownloadStateModel.Pending
            DownloadState.Downloading -> DownloadStateModel.Downloading
            DownloadState.Downloaded -> DownloadStateModel.Downloaded
            DownloadState.Expired -> DownloadStateModel.Expired
            is DownloadState.Paused -> DownloadStateModel.Paused(downloadState.reason.pausedReason)
            is DownloadState.Failed -> DownloadStateModel.Failed(downloadState.reason)
            // Removing is reported as Unknown, the same as Unknown. Consumers can't see that a
            // removal is in progress.
            DownloadState.Unknown, DownloadState.Removing -> DownloadStateModel.Unknown
        }
    }
}
