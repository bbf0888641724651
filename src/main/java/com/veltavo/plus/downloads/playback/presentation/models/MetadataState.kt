/*
 * Models the video metadata shown with a download list: either nothing, or a full set of kicker,
 * title, episode numbering, timestamp and ratings.
 */
package com.veltavo.plus.downloads.playback.presentation.models

import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel

sealed class MetadataState {
    object Empty : MetadataState()
    /**
     * Every field is non-null, so building Content needs all five values.
     */
    data class Content(
        val kicker: String,
        val title: String,
        val episodeNumbering: SeasonEpisodeState,
        val timeStamp: TimeStampModel,
        val ratingItems: List<RatingItem>
    ) : MetadataState()
}
