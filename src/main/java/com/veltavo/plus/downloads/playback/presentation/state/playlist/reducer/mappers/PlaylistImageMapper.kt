/*
 * Maps each download badge to the card badge of the same kind, one for one and in order. Genre
 * keeps its type, and Custom carries its text as the label and its color wrapped in an arrow
 * Option. Uhd loads its label image through DownloadImageMapper, and the Empty and Secondary
 * objects map to their matching singletons.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadBadge
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

class PlaylistImageMapper(
    private val imageLoaderStateMapper: DownloadImageMapper
) : Mapper<List<DownloadBadge>, List<VideoCardBadge>> {

    override fun map(param: List<DownloadBadge>): List<VideoCardBadge> {
        return param.map { icon ->
            when (icon) {
                is DownloadBadge.Genre -> {
                    VideoCardBadge.Genre(icon.type)
                }
                is DownloadBadge.Custom -> {
                    VideoCardBadge.Custom(
                        label = icon.text,
                        backgroundColor = arrow.core.Option.fromNullable(icon.color)
                    )
                }
                is DownloadBadge.Uhd -> {
                    VideoCardBadge.Uhd(
                        uhdLabelImage = imageLoaderStateMapper.map(icon.image)
                    )
                }
                DownloadBadge.Empty -> {
                    VideoCardBadge.EmptyBadge
                }
                DownloadBadge.Secondary -> {
                    VideoCardBadge.SecondaryBadge
                }
            }
        }
    }
}
