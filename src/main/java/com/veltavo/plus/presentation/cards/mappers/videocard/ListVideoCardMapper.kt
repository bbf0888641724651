/*
 * Flattens a ListVideoModel into the VideoCardModel a card draws. The result holds identifiers and
 * route, a thumbnail whose progress comes from VideoProgressMapper, and text metadata with fixed
 * line limits and visibility flags.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardMetadata
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardThumbnail
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.video.models.VideoPlaybackData

/** Maps a list row's [ListVideoModel] to the [VideoCardModel] the content grid and primary cards draw. */
class ListVideoCardMapper(
    private val progressMapper: VideoProgressMapper,
) : Mapper<ListVideoModel, VideoCardModel> {

    /**
     * The model's id serves as both id and videoId, and one image url fills both image and
     * thumbnail. A null routeUrl becomes empty, and clicks do nothing here.
     */
    override fun map(param: ListVideoModel): VideoCardModel = VideoCardModel(
        id = param.getId(),
        sourceSystemId = param.sourceSystemId,
        componentId = param.componentId,
        universalId = param.universalId,
        routeUrl = param.routeUrl.orEmpty(),
        videoId = param.getId(),
        metadata = metadata(param),
        thumbnail = VideoCardThumbnail(
            image = ImageModel.Url(param.image),
            progress = progressMapper.mapProgress(
                VideoPlaybackData(param.scheduleStart, param.scheduleEnd, param.isLive, param.viewingHistory, param.progress),
            ),
            thumbnail = ImageModel.Url(param.image),
            isLoading = false,
            badges = param.badgeList,
        ),
        onClicked = { _, _, _ -> },
    )

    /**
     * Ratings are always empty, and the short description, though filled from longDescription, is
     * hidden; the time stamp and progress bar are always shown.
     */
    private fun metadata(param: ListVideoModel): VideoCardMetadata {
        // A null or empty show name gives Kicker.None and hides the kicker; any other name shows
        // as a plain kicker.
        val kicker = param.showName.orEmpty()
        val season = param.seasonNumber
        val episode = param.episodeNumber
        // The network logo shows only when its url string is not empty; the secondary title
        // becomes the save label.
        return VideoCardMetadata(
            kickerTitle = if (kicker.isEmpty()) Kicker.None else Kicker.Plain(kicker),
            videoTitle = param.getTitle(),
            videoTitleMaxLines = 2,
            description = param.getDescription(),
            shortDescription = param.longDescription.orEmpty(),
            shortDescriptionMaxLines = 5,
            networkLogoUrl = ImageModel.Url(param.networkLogo),
            saveLabel = param.secondaryTitle.orEmpty(),
            timeStampModel = param.timeStamp,
            ratings = emptyList(),
            icons = param.icons,
            networkLogoSrc = param.networkLogo,
            episodeTextModel = if (season != null && episode != null) {
                // Numbering needs both values: season 2 with episode 5 gives SeasonEpisode(2, 5),
                // while either one missing gives EpisodeNone.
                SeasonEpisodeState.SeasonEpisode(season, episode)
            } else SeasonEpisodeState.EpisodeNone,
            isVisibleKickerTitle = kicker.isNotEmpty(),
            isVisibleNetworkLogo = param.networkLogo.isNotEmpty(),
            isVisibleTimeStamp = true,
            isVisibleProgressBar = true,
            isVisibleDescription = param.isDescriptionVisible,
            isVisibleShortDescription = false,
        )
    }
}
