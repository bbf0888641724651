/*
 * Builds a list video's subtitle by joining its season/episode position, content metadata and air
 * date with a spaced bullet, skipping empty parts.
 */
package com.veltavo.plus.ui.components.presenters

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.extensions.ratings
import com.veltavo.plus.ui.components.utils.ContentUtils
import com.veltavo.plus.ui.components.utils.TextStyler

object VideoSubtitleBuilder {

    /**
     * Returns empty when the model or its season number is null. A missing episode number is shown
     * as 1, so season 3 with no episode renders as episode 1.
     */
    fun formatSeasonEpisode(videoModel: ListVideoModel?, context: Context): String =
        videoModel?.seasonNumber?.let {
            context.getString(
                R.string.season_episode_reference_format,
                it,
                videoModel.episodeNumber ?: 1
            )
        }.orEmpty()

    fun buildSubtitle(context: Context, videoModel: ListVideoModel): String {
        val position: CharSequence = formatSeasonEpisode(videoModel, context)
        val meta: CharSequence = ContentUtils.buildMetadata(videoModel, context)
        val airDate: CharSequence = videoModel.airDate?.let { TextStyler.formatDate(it) }.orEmpty()

        val builder = mutableListOf<CharSequence>()
        if (position.isNotEmpty()) {
            builder += position
        }
        if (meta.isNotEmpty()) {
            builder += meta
        }

        if (airDate.isNotEmpty()) {
            builder += airDate
        }
        // When either rating source is present, an empty entry is appended, so the joined text
        // ends with a separator.
        if (videoModel.ratings.first != null || videoModel.ratings.second != null) {
            builder += ""
        }

        return builder.joinToString(separator = "  \u2022  ")
    }

}
