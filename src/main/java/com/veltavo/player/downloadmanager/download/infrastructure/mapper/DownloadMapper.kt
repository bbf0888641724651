/*
 * Builds the persisted UpdatedAsset from an ExoPlayer Download snapshot. It combines the
 * download's progress figures with a domain state derived from the raw state and a paused-reason
 * bitmask decoded by RequirementsMapper.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset
import com.google.android.exoplayer2.offline.Download

internal class DownloadMapper(
    private val requirementsMapper: RequirementsMapper
) {
    /**
     * The percentage is truncated, so 99.9 becomes 99. A negative content length, such as -1 when
     * the length is unknown, is stored as 0. No failure reason is passed, so a failed download
     * maps to Failed with an empty reason.
     */
    fun toDownloadEntity(download: Download, pausedReason: Int): UpdatedAsset =
        UpdatedAsset(
            contentId = download.request.id,
            progress = download.percentDownloaded.toInt(),
            bytesDownloaded = download.bytesDownloaded,
            totalBytes = download.contentLength.coerceAtLeast(0),
            downloadState = mapDownloadState(
                download.state,
                pauseReason = requirementsMapper.toPausedReason(pausedReason)
            )
        )
}
