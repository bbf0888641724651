/*
 * Translates ExoPlayer's integer download states into the domain DownloadState. A paused reason
 * derived from unmet requirements separates a queued download that is waiting from one about to
 * start. DownloadMapper calls mapDownloadState. Callers that omit the optional arguments get an
 * empty failure reason and no pause.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadPausedReason
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Downloaded
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Downloading
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Failed
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Paused
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Pending
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Removing
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState.Unknown
import com.google.android.exoplayer2.offline.Download

/**
 * Only DO_NOT_PAUSE yields Pending; every other reason, UNKNOWN included, yields Paused carrying
 * that reason.
 */
private fun mapPausedReason(
    reason: DownloadPausedReason
) = if (reason == DownloadPausedReason.DO_NOT_PAUSE) {
    Pending
} else {
    Paused(reason)
}


// Add new states to this function
internal fun mapDownloadState(
    downloadState: Int,
    failedReason: String = "",
    pauseReason: DownloadPausedReason = DownloadPausedReason.DO_NOT_PAUSE
): DownloadState {
    return when (downloadState) {
        Download.STATE_QUEUED -> {
            mapPausedReason(pauseReason)
        }
        // A stopped download is reported as paused by the user whatever pauseReason says.
        Download.STATE_STOPPED -> {
            Paused(DownloadPausedReason.USER_PAUSE)
        }
        Download.STATE_DOWNLOADING -> Downloading
        Download.STATE_COMPLETED -> Downloaded
        Download.STATE_FAILED -> Failed(failedReason)
        Download.STATE_REMOVING -> Removing
        // A restarting download is reported as Pending, the same as a queued download with no
        // unmet requirement.
        Download.STATE_RESTARTING -> Pending
        else -> Unknown
    }
}
