/*
 * Turns one downloaded item into the video cards the playlist can play. Each kept movie or episode
 * is paired with the item's info and handed to VideoCardMapper. Only downloads whose cancelReason
 * is DownloadCancelReason.Completed are kept, and all others are dropped. A movie yields at most
 * one card, an episode list gives one card per completed episode, and seasons are flattened in
 * order, season by season.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

class PlaylistItemMapper(
    private val videoCardStateMapper: VideoCardMapper
) : Mapper<DownloadItem2, List<VideoCardModel>> {

    private fun List<DownloadEpisode>.episodeCards(item: DownloadItem2): List<VideoCardModel> {
        return filter { it.download.hasCancelReason() }.map {
            val pair = it to item.info
            videoCardStateMapper.map(pair)
        }
    }

    private fun DownloadItem.hasCancelReason(): Boolean {
        return cancelReason is DownloadCancelReason.Completed
    }

    override fun map(param: DownloadItem2): List<VideoCardModel> {
        return when (val content = param.content) {
            is DownloadContent.MovieDownloadContent -> {
                if (content.movie.download.hasCancelReason()) {
                    listOf(
                        videoCardStateMapper.map(
                            content.movie to param.info
                        )
                    )
                } else {
                    emptyList()
                }
            }
            is DownloadContent.Episodes -> {
                content.episodes.episodeCards(param)
            }
            is DownloadContent.Seasons -> {
                // For two seasons with episodes [e1 completed, e2 not] and [e3 completed], the
                // result is cards for e1 and then e3.
                content.seasons.flatMap { season -> season.episodes.episodeCards(param) }
            }
        }
    }
}
