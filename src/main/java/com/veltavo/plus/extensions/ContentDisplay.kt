/*
 * Turns a Video into UI text and flags such as durations, rating labels, episode titles, credits
 * and watch progress. Nullable receivers fall back to false, 0 or a null duration instead of
 * throwing.
 */
package com.veltavo.plus.extensions

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.datetime.DateTimeUtils
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.legacy.contentrating.util.ContentRatingFormatter
import com.veltavo.plus.presentation.utils.ViewHelpers
import com.veltavo.plus.ui.components.utils.DurationUtils
import com.veltavo.plus.ui.components.utils.TagUtils
import com.veltavo.plus.ui.components.utils.TextStyler

@Deprecated(
    "Use the new formatVideoRoundOffDuation(ResourceProvider)",
    ReplaceWith("formatVideoRoundOffDuration(ResourceProvider(context))", "com.veltavo.plus.common.ui.providers.ResourceProvider"),
)
/**
 * A null video passes a null duration to the formatter.
 */
fun Video?.formatVideoRoundOffDuation2(context: Context): String = DurationUtils.formatRoundOffDuration(
    DateTimeUtils,
    this?.duration,
    context,
)

fun Video?.formatVideoRoundOffDuration(resourceProvider: ResourceProvider): String = DurationUtils.formatRoundOffDurationWithProvider(
    DateTimeUtils,
    this?.duration,
    resourceProvider,
)

/**
 * Joins both label parts with a space and trims, so an empty part leaves no stray space.
 */
fun Video.formatContentRatingLabel(): String = ContentRatingFormatter
    .getRatingLabels(contentRating, contentDescriptors)
    .run { "$first $second" }.trim()

/**
 * True only when history exists, is marked viewed and has a position above 0.
 */
fun Video?.hasWatchProgress(): Boolean = this?.viewingHistory?.takeIf { it.viewed }?.position?.let { it > 0 } ?: false

@JvmName("hasWatchProgressOf") fun hasWatchProgress(video: Video?): Boolean = video.hasWatchProgress()

/**
 * With season 2 and no episode number the format gets 2 and 1; with no season only the show or
 * video name remains.
 */
fun Video.formatEpisodeTitle(context: Context): String = (
    seasonNumber
        ?.let {
            context.getString(R.string.season_episode_format, seasonNumber, episodeNumber ?: 1)
                .plus(" ")
        }
        ?: ""
    ) + (show?.name ?: name)

internal fun Video.getPersonCredits(): List<Image>? {
    val creditDetailType = TagUtils.typeOf(SeasonModel.Companion)
    val credits = TagUtils.findByType(tags, creditDetailType, TextStyler.defaultKey())
    // Null when no credit tag or images are found.
    return credits?.images?.let {
        when {
            it.isEmpty() -> emptyList()
            else -> it
        }
    }
}

/**
 * Zero unless history is marked viewed; the percentage is clamped, so 130 becomes 100.
 */
fun Video?.getWatchProgressPercent(): Int = this
    ?.takeIf { it.viewingHistory?.viewed == true }
    ?.run { ViewHelpers.percentOf(viewingHistory?.position ?: 0, duration ?: 0) }
    ?.coerceIn(0..100)
    ?: 0

fun Video.getWatchedSeconds(): Int = viewingHistory?.position ?: 0

/**
 * Exact, case-sensitive match of videoType against four enum names.
 */
fun Video.isPlayableVideoType(): Boolean = listOf(
    VideoType.VOD.name,
    VideoType.STANDALONE.name,
    VideoType.CLIP.name,
    VideoType.EPISODE.name,
).contains(videoType)
