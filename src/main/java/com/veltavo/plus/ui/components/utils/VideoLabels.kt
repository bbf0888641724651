package com.veltavo.plus.ui.components.utils

import android.content.Context
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.extensions.buildSeasonEpisodeLabel

private const val SEPARATOR = "  \u2022  "

/** The label over a card's show name: the season and episode, then the episode's title. */
fun ListVideoModel.buildVideoLabel(context: Context): String =
    listOf(buildSeasonEpisodeLabel(context), title).filter { it.isNotBlank() }.joinToString(SEPARATOR)

/** The season and episode and the duration, each only when present. */
fun ListVideoModel.getMetadataText(context: Context): String =
    listOf(
        buildSeasonEpisodeLabel(context),
        videoDuration?.takeIf { it > 0 }?.let { ContentUtils.formatDuration(it.toLong(), context) }.orEmpty(),
    ).filter { it.isNotBlank() }.joinToString(SEPARATOR)
