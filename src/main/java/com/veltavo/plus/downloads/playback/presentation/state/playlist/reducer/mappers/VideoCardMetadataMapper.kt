/*
 * Fills in a video card's metadata from offline video metadata and a pair of strings, passing the
 * kicker title, time stamp, ratings, icons and episode numbering each to its own injected mapper.
 * Line limits and visibility flags are fixed, so every card built here shows the kicker title,
 * time stamp, progress bar and description, and hides the network logo and short description.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.state.text.episode.mappers.EpisodeTextMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleTextMapper
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardMetadata

/**
 * Maps [OfflineVideoMetadata] to [VideoCardMetadata]
 */
class VideoCardMetadataMapper(
    private val kickerTitleMapper: TitleTextMapper,
    private val episodeNumberingStateMapper: EpisodeTextMapper,
    private val timeStampStateMapper: TimeStampStateMapper,
    private val ratingsItemsMapper: PlaylistProgressMapper,
    private val iconsMapper: PlaylistAssetMapper,
) : Mapper<Pair<OfflineVideoMetadata, Pair<String, String>>, VideoCardMetadata> {
    override fun map(param: Pair<OfflineVideoMetadata, Pair<String, String>>): VideoCardMetadata {
        return param.toVideoCardModel()
    }

    /**
     * Map a [Pair<OfflineVideoMetadata, Pair<String, String>>] to [VideoCardMetadata].
     */
    private fun Pair<OfflineVideoMetadata, Pair<String, String>>.toVideoCardModel(): VideoCardMetadata {
        // The inner pair is read by position: its first string becomes networkLogoSrc, and its
        // second is passed to the kicker title mapper as the third element of a triple whose other
        // elements are null.
        val videoMetadata = this.first
        val networkLogoUrl = this.second.first
        val channelName = this.second.second

        // A null description, kicker or subtitle falls back to an empty string; the kicker text
        // goes into shortDescription, which the flags below hide, and the subtitle becomes
        // saveLabel.
        return VideoCardMetadata(
            kickerTitle = kickerTitleMapper.map(Triple(null, null, channelName), null),
            videoTitle = videoMetadata.title,
            videoTitleMaxLines = 2,
            description = videoMetadata.description.orEmpty(),
            shortDescription = videoMetadata.kicker.orEmpty(),
            shortDescriptionMaxLines = 5,
            networkLogoUrl = ImageModel.Url(""),
            saveLabel = videoMetadata.subtitle.orEmpty(),
            timeStampModel = timeStampStateMapper.map(videoMetadata.downloadDuration),
            ratings = ratingsItemsMapper.map(videoMetadata.ratings),
            icons = iconsMapper.map(videoMetadata.icons),
            networkLogoSrc = networkLogoUrl,
            episodeTextModel = episodeNumberingStateMapper.toEpisodeText(
                Pair(
                    videoMetadata.seasonNumber,
                    videoMetadata.episodeNumber,
                ),
            ),
            isVisibleKickerTitle = true,
            isVisibleNetworkLogo = false,
            isVisibleTimeStamp = true,
            isVisibleProgressBar = true,
            isVisibleDescription = true,
            isVisibleShortDescription = false,
        )
    }

    private companion object
}
