/*
 * Builds a playlist video card from a downloaded episode paired with its parent download item. The
 * parent is first flattened into plain show details, which are empty when the parent is not a
 * show. Those details and the episode's metadata fill the card's identifiers, and the metadata and
 * thumbnail parts are handed to the two injected mappers. Every card gets the same click callback,
 * which does nothing by default, and a download state of None.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadState
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel as DownloadParentItem
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * Maps [DownloadEpisode] to [VideoCardModel].
 */
class VideoCardMapper(
    private val videoCardMetadataMapper: VideoCardMetadataMapper,
    private val videoCardThumbnailMapper: VideoCardThumbnailMapper,
    private val onClickedDefault: (videoId: String, cardId: String, downloadId: String) -> Unit = { _, _, _ -> Unit },
) : Mapper<Pair<DownloadEpisode, DownloadParentItem>, VideoCardModel> {

    override fun map(param: Pair<DownloadEpisode, DownloadParentItem>): VideoCardModel {
        return param.toVideoCardModel()
    }

    /**
     * Map a [DownloadEpisode, [DownloadParentItem]] pair to [VideoCardModel].
     */
    private fun Pair<DownloadEpisode, DownloadParentItem>.toVideoCardModel(): VideoCardModel {
        val downloadEpisode = first
        // The parent is converted only once, so every show field below reads from the same
        // flattened object.
        val parentShow = second.toOfflineParentShow()

        // Both id and videoId come from the episode's videoId, while downloadId comes from the
        // download record; the inner pair given to the metadata mapper holds the channel name
        // first and the show title second.
        return VideoCardModel(
            id = downloadEpisode.metadata.videoId,
            downloadId = downloadEpisode.download.downloadId,
            sourceSystemId = parentShow.analyticsId,
            componentId = parentShow.componentId,
            universalId = parentShow.universalId,
            routeUrl = parentShow.routeUrl,
            videoId = downloadEpisode.metadata.videoId,
            showId = parentShow.showId,
            metadata = videoCardMetadataMapper.map(
                Pair(
                    downloadEpisode.metadata,
                    Pair(parentShow.channelName, parentShow.showTitle),
                ),
            ),
            thumbnail = videoCardThumbnailMapper.map(downloadEpisode.metadata),
            downloadState = DownloadState.None,
            onClicked = onClickedDefault,
        )
    }

    private fun DownloadParentItem.toOfflineParentShow(): OfflineParentShow {
        // Only a Show parent carries details; any other parent gets an all-default
        // OfflineParentShow, so the card is still built, with blank show ids and titles.
        return if (this is DownloadParentItem.Show) {
            // analyticsId and universalId are nullable in the details and become empty strings
            // here, because the card's fields for them cannot hold null.
            OfflineParentShow(
                showId = details.showId,
                analyticsId = details.analyticsId.orEmpty(),
                componentId = details.componentId,
                universalId = details.universalId.orEmpty(),
                routeUrl = details.routeUrl,
                networkLogo = details.network.logo,
                channelName = details.network.name,
                showTitle = details.title,
            )
        } else {
            OfflineParentShow()
        }
    }

    /**
     * Details of the show an episode belongs to; every field is empty when the parent is not a show.
     */
    private data class OfflineParentShow(
        val showId: String = "",
        val analyticsId: String = "",
        val componentId: String = "",
        val universalId: String = "",
        val routeUrl: String = "",
        val networkLogo: Image = Image.ImageUrl(""),
        val channelName: String = "",
        val showTitle: String = "",
    )
}
