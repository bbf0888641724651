/*
 * Prefixes a channel's title with the localized season-episode label when a season exists,
 * defaulting the episode to 1; otherwise returns the bare title.
 */
package com.veltavo.plus.extensions

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.data.model.ChannelDataModel

fun ChannelDataModel.formatSeasonEpisodeTitle(context: Context): String = (
    getSeasonEpisodeNumber()
        ?.takeIf { (season, episode) -> season != null }
        ?.let { (season, episode) ->
            context.getString(R.string.season_episode_format, season, episode ?: 1)
                .plus(" ")
        }
        ?: ""
    ) + getTitle()
