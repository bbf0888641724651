/*
 * Builds the display state for a downloaded show's card from a triple of show model, its
 * downloaded seasons and a text value. Show details supply the ids, title and image URL, and the
 * image goes through the image mapper. The season list is passed unchanged to three mappers for
 * episode count, disk usage and expiry text. The card's click action is the injected lambda, a
 * no-op by default.
 */
package com.veltavo.plus.compositions.cards.presentation.state.show.mappers

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.compositions.cards.presentation.models.show.ShowCardState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.mapper.Mapper

class ShowCardStateMapper(
    private val numberOfEpisodesMapper: EpisodeCountMapper,
    private val totalDiskUsageMapper: DownloadSizeMapper,
    private val downloadShowStatusStateMapper: OfflineExpiryTextMapper,
    private val imageLoaderStateMapper: DownloadImageMapper,
    private val defaultAction: (String, String) -> Unit = { _, _ -> }
) : Mapper<Triple<DownloadContentModel.Show, DownloadContent.Seasons, String>, ShowCardState> {

    override fun map(param: Triple<DownloadContentModel.Show, DownloadContent.Seasons, String>): ShowCardState {
        return param.let { (show, season, seasonText) ->
            val id = show.details.showId + seasonText
            val seriesId = show.details.showId
            val imageUrl = Image.ImageUrl(show.details.imageUrl)
            val title = show.details.title

            val thumbnailImage = imageLoaderStateMapper.map(imageUrl)

            val numberOfEpisodes = numberOfEpisodesMapper.map(season.seasons)
            val diskUsageText = totalDiskUsageMapper.map(season.seasons)
            val downloadShowStatusText = downloadShowStatusStateMapper.map(season.seasons)

            // The triple's text is used twice, inside id and as profileId.
            ShowCardState(
                id = id,
                showId = seriesId,
                profileId = seasonText,
                imageState = thumbnailImage,
                title = title,
                numberOfEpisodes = numberOfEpisodes,
                totalDiskUsage = diskUsageText,
                downloadStatus = downloadShowStatusText,
                onClicked = defaultAction
            )
        }
    }
}
