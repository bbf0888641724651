/*
 * Turns a ListVideoModel into list-item labels and flags: a season/episode label, a subtitle, a
 * progress percentage, type checks and the paired rating data.
 */
package com.veltavo.plus.ui.components.models.extensions

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.utils.ViewHelpers
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.ContentUtils

/**
 * Null numbers count as 0. When both are above 0, the season-episode format is used. When only the
 * episode is above 0, the episode format is used. Otherwise the result is empty.
 */
internal fun ListVideoModel.buildSeasonEpisodeLabel(context: Context): String {
    val seasonValue = this.seasonNumber ?: 0
    val episodeValue = this.episodeNumber ?: 0
    return when {
        seasonValue > 0 && episodeValue > 0 -> {
            context.getString(
                R.string.season_episode_reference_format,
                seasonNumber,
                episodeNumber
            )
        }
        episodeValue > 0 -> {
            context.getString(
                R.string.episode_reference_format,
                episodeNumber
            )
        }
        else -> ""
    }
}

internal fun ListVideoModel.buildSubtitle(context: Context): String {
    val metadata = ContentUtils.buildMetadata(this, context)
    // The show name, when present, is appended after four spaces.
    return "$metadata${this.showName?.let { "    $it" } ?: ""}"
}

/**
 * With no history or an unstarted one, progress is 0, and a completed one gives 100. Otherwise it
 * is the position's percentage of the duration, with a missing duration taken as 0. A result of 0
 * or less is raised to 1, so a started item never shows 0.
 */
internal fun ListVideoModel.computeProgress(): Int {
    val viewingHistory = this.viewingHistory ?: return 0
    if (!viewingHistory.isStarted) return 0
    return if (viewingHistory.isCompleted) {
        100
    } else {
        ViewHelpers.percentOf(viewingHistory.position, this.videoDuration ?: 0)
            .let { if (it > 0) it else 1 }
    }
}

internal val ListVideoModel.isClip: Boolean
    get() = videoType?.equals(VideoType.CLIP.value, ignoreCase = true) ?: false

internal val ListVideoModel.hasFeatureTag: Boolean
    get() = this.show != null

internal val ListVideoModel.isStandalone: Boolean
    get() = videoType?.equals(VideoType.STANDALONE.value, ignoreCase = true) ?: false

internal val ListVideoModel.ratings: Pair<RatingSummary?, RatingDetails?>
    get() = this.ratingsDataV1 to this.ratingsDataV2
