/*
 * Turns downloaded content into one flat list of collection items. A Seasons value is passed to
 * SeasonsMapper, which adds season headers. An Episodes value becomes one episode card per
 * episode, each mapped from the episode paired with its metadata's video ID.
 */
package com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeCardMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

class ContentListMapper(
    private val seasonsEpisodesStateMapper: SeasonsMapper,
    private val deletableEpisodeCardStateMapper: EpisodeCardMapper,
) : Mapper<DownloadContent, List<CollectionItem>> {

    override fun map(param: DownloadContent): List<CollectionItem> {
        return if (param is DownloadContent.Seasons) {
            seasonsEpisodesStateMapper.map(param.seasons)
        } else {
            if (param is DownloadContent.Episodes) {
                param.episodes.map { deletableEpisodeCardStateMapper.map(it to it.metadata.videoId) }
            } else {
                // Any other DownloadContent subtype gives an empty list.
                emptyList()
            }
        }
    }
}
