/*
 * Turns an episode's download cancel reason into a Throwable whose message explains the failure: a
 * Failed reason supplies its reason, a Stopped reason its message, and anything else gets a fixed
 * unknown-failure text.
 */
package com.veltavo.plus.presentation.ui.mappers

import com.veltavo.plus.common.ui.mobile.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode

class EpisodeDownloadFailureMapper : DownloadErrorMapper {
    override fun mapError(episode: DownloadEpisode): Throwable =
        when (val cancelReason = episode.download.cancelReason) {
            is DownloadCancelReason.Failed -> Throwable(cancelReason.reason)
            is DownloadCancelReason.Stopped -> Throwable(cancelReason.message)
            else -> Throwable("Unknown download failure reason")
        }
}
