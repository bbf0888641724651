/*
 * Derives display values from a HeroModel: a title chosen by component type and numbering, a live
 * flag, whether the hero can be played, and the series name.
 */
package com.veltavo.plus.ui.components.models.extensions

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.presentation.heroes.models.HeroModel

/**
 * Only standalone and movie kinds get numbered titles. Season 2 episode 5 uses the season-episode
 * format with the episode title. Season 0 episode 5 uses the episode format with the video title.
 * Anything else falls back to the episode title or an empty string.
 */
internal fun HeroModel.resolveTitle(context: Context): String =
    if (this.componentType == ComponentType.StandaloneKind || this.componentType == ComponentType.MovieKind) {
        when {
            this.seasonNumber > 0 -> {
                context.getString(
                    R.string.season_episode_video_title_reference_format,
                    this.seasonNumber,
                    this.episodeNumber,
                    this.video.episodeTitle
                )
            }
            this.episodeNumber > 0 -> {
                context.getString(
                    R.string.episode_with_title_reference_format,
                    this.episodeNumber,
                    this.video.title
                )
            }
            else -> {
                this.video.episodeTitle ?: ""
            }
        }
    } else {
        this.video.episodeTitle ?: ""
    }

/**
 * Only the standalone kind counts as live.
 */
internal val HeroModel.isLive: Boolean
    get() = this.componentType == ComponentType.StandaloneKind

internal val HeroModel.isEligibleForPlayer: Boolean
    get() {
        val isEligibleType = this.componentType in arrayOf(
            ComponentType.MovieKind,
            ComponentType.SeriesKind,
            ComponentType.StandaloneKind,
            ComponentType.ExtraKind,
            ComponentType.UnknownKind
        )
        // An eligible kind alone is not enough; the video id must also be non-empty.
        return isEligibleType && StringUtils.isNotNullOrEmpty(video.id)
    }

internal fun HeroModel.resolveSeriesTitle(): String =
    show.name
