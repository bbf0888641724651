/*
 * Flattens the downloaded shows and movies of every profile into one list of videos and keeps only
 * those whose download stopped with a Failed or Stopped reason. A download listed under several
 * profiles appears once for each.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownload
import com.veltavo.plus.kotlin.mapper.Mapper

/** The downloaded videos of every profile whose download failed or was stopped. */
class DownloadStatusMapper : Mapper<List<ProfileDownload>, List<DownloadEpisode>> {
    /**
     * Seasons are opened into their episodes and a movie counts as a one-video list, so all three
     * content shapes yield plain episodes.
     */
    override fun map(param: List<ProfileDownload>): List<DownloadEpisode> =
        param.flatMap { profile -> profile.contents }
            .flatMap { item ->
                when (val content = item.content) {
                    is DownloadContent.Seasons -> content.seasons.flatMap { it.episodes }
                    is DownloadContent.Episodes -> content.episodes
                    is DownloadContent.MovieDownloadContent -> listOf(content.movie)
                }
            }
            .filter {
                // InProgress, Completed, Expired and Ended downloads are dropped.
                it.download.cancelReason is DownloadCancelReason.Failed ||
                    it.download.cancelReason is DownloadCancelReason.Stopped
            }
}
