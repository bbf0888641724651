package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.title.Kicker

/**
 * The text side of a video card: kicker, titles and descriptions with their line limits, the
 * network logo, time stamp, ratings, icons and episode numbering, and which of them are shown.
 */
data class VideoCardMetadata(
    val kickerTitle: Kicker,
    val videoTitle: String,
    val videoTitleMaxLines: Int,
    val description: String,
    val shortDescription: String,
    val shortDescriptionMaxLines: Int,
    val networkLogoUrl: ImageModel,
    val saveLabel: String,
    val timeStampModel: TimeStampModel?,
    val ratings: List<RatingItem>,
    val icons: List<Icon>,
    val networkLogoSrc: String,
    val episodeTextModel: SeasonEpisodeState,
    val isVisibleKickerTitle: Boolean,
    val isVisibleNetworkLogo: Boolean,
    val isVisibleTimeStamp: Boolean,
    val isVisibleProgressBar: Boolean,
    val isVisibleDescription: Boolean,
    val isVisibleShortDescription: Boolean,
    val onVideoInfoClick: () -> Unit = {},
    /** Off where there is no room for the descriptions (the content grid's small layouts). */
    val showSecondaryText: Boolean = true,
)
