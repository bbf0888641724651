/*
 * Flattens season entries into one list that keeps the input order, and each season adds an
 * optional header and then its episode cards.
 */
package com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeCardMapper
import com.veltavo.plus.compositions.headers.presentation.state.section.mappers.SeasonSectionHeaderStateMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

class SeasonsMapper(
    private val seasonSectionHeaderStateMapper: SeasonSectionHeaderStateMapper,
    private val deletableEpisodeCardStateMapper: EpisodeCardMapper
) : Mapper<List<DownloadContent.Seasons.SeasonEntry>, List<CollectionItem>> {
    override fun map(param: List<DownloadContent.Seasons.SeasonEntry>): List<CollectionItem> {
        return param.flatMap {
            // Season 0 gets no header, so seasons 0 and 2 give season 0's cards, then a "2"
            // header, then season 2's cards.
            if (it.seasonNumber != 0) {
                val seasonNumber = "${it.seasonNumber}"
                // The header id is the number text followed by the entry's hashCode digits, so
                // entries with equal number and hash share an id.
                val id = seasonNumber + it.hashCode()
                listOf(
                    seasonSectionHeaderStateMapper.map(
                        id to seasonNumber
                    )
                ) + it.mapEpisodes()
            } else {
                it.mapEpisodes()
            }
        }
    }

    /**
     * Pairs each episode with its video ID, as ContentListMapper does.
     */
    private fun DownloadContent.Seasons.SeasonEntry.mapEpisodes(): List<DeletableEpisodeCardState> =
        episodes.map { deletableEpisodeCardStateMapper.map(it to it.metadata.videoId) }
}
