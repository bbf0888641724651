/*
 * Reorders the videos inside an optional show entry without changing which videos it holds; an
 * empty Option stays empty and a movie passes through unchanged.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import arrow.core.Option
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2
import com.veltavo.plus.kotlin.mapper.Mapper

/** A show's downloads in viewing order: seasons by number, episodes by their number. */
class DownloadsByShowOrderMapper : Mapper<Option<DownloadItem2>, Option<DownloadItem2>> {
    /**
     * Seasons are sorted by number, then each season's episodes by season and episode number;
     * loose Episodes use the same order.
     */
    override fun map(param: Option<DownloadItem2>): Option<DownloadItem2> =
        param.map { item ->
            when (val content = item.content) {
                is DownloadContent.Seasons -> item.copy(
                    content = DownloadContent.Seasons(
                        content.seasons.sortedBy { it.seasonNumber }
                            .map { it.copy(episodes = it.episodes.sortedWith(EPISODE_ORDER)) }
                    )
                )
                is DownloadContent.Episodes -> item.copy(content = DownloadContent.Episodes(content.episodes.sortedWith(EPISODE_ORDER)))
                is DownloadContent.MovieDownloadContent -> item
            }
        }

    private companion object {
        /**
         * Null season or episode numbers sort before any number, since compareBy puts nulls first;
         * e.g. episodes numbered null, 2, 1 come out null, 1, 2.
         */
        val EPISODE_ORDER: Comparator<DownloadEpisode> =
            compareBy({ it.metadata.seasonNumber }, { it.metadata.episodeNumber })
    }
}
