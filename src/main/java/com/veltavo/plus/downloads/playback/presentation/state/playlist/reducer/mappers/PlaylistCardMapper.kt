/*
 * Flattens download groups into one list of cards. Each group's contents pass through
 * PlaylistItemMapper, which may yield zero or more cards per entry, and the result keeps group
 * order, then content order.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem4
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

class PlaylistCardMapper(
    private val offlineContentMapper: PlaylistItemMapper
) : Mapper<List<DownloadItem4>, List<VideoCardModel>> {

    override fun map(param: List<DownloadItem4>) = param.flatMap { category ->
        category.contents.flatMap {
            offlineContentMapper.map(it)
        }
    }
}
