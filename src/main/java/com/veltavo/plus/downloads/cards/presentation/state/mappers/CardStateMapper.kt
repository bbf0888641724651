/*
 * Turns one download entry, its item model and a string into a list of collection cards. Season
 * content gives a single card from the show card mapper. Episode content gives one card per
 * episode, and movie content gives one card, both through the episode card mapper. For episodes
 * and movies, the mapper also receives a key made by appending the string to the video id.
 */
package com.veltavo.plus.downloads.cards.presentation.state.mappers

import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeCardMapper
import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.ShowCardStateMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

class CardStateMapper(
    private val showCardStateMapper: ShowCardStateMapper,
    private val deletableEpisodeCardStateMapper: EpisodeCardMapper
) : Mapper<Triple<DownloadContent, DownloadContentModel, String>, List<CollectionItem>> {
    /**
     * Keys are plain concatenation with no separator: video id "v1" and third "p" give "v1p". This
     * means distinct id and suffix pairs can produce the same key.
     */
    override fun map(param: Triple<DownloadContent, DownloadContentModel, String>): List<CollectionItem> {
        // Inside with, first, second and third are the Triple's components, and the value of the
        // when becomes the return value. An Episodes entry with no episodes yields an empty list.
        return with(param) {
            // The Seasons branch casts second to DownloadContentModel.Show, so a Seasons content paired
            // with any other item type throws ClassCastException.
            when (first) {
                is DownloadContent.Seasons -> listOf(
                    showCardStateMapper.map(
                        Triple(
                            second as DownloadContentModel.Show,
                            first as DownloadContent.Seasons,
                            third
                        )
                    )
                )

                is DownloadContent.Episodes -> {
                    (first as DownloadContent.Episodes).episodes.map { cachedVideo ->
                        deletableEpisodeCardStateMapper.map(Pair(cachedVideo, cachedVideo.metadata.videoId + third))
                    }
                }

                is DownloadContent.MovieDownloadContent -> {
                    // Movies go through the episode card mapper too, keyed by their video id and
                    // the profile id like episodes.
                    listOf(
                        deletableEpisodeCardStateMapper.map(Pair(
                            (first as DownloadContent.MovieDownloadContent).movie,
                            (first as DownloadContent.MovieDownloadContent).movie.metadata.videoId + third
                        )
                        )
                    )
                }
            }
        }
    }
}
