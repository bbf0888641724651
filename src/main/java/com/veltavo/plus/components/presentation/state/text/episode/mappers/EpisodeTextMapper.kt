package com.veltavo.plus.components.presentation.state.text.episode.mappers

import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps a (season, episode) number pair to the "S1 E2" text state; without both numbers there is
 * no episode text.
 */
class EpisodeTextMapper : Mapper<Pair<Int?, Int?>, SeasonEpisodeState> {
    override fun map(param: Pair<Int?, Int?>): SeasonEpisodeState {
        val (season, episode) = param
        return if (season != null && episode != null) {
            SeasonEpisodeState.SeasonEpisode(season, episode)
        } else {
            SeasonEpisodeState.EpisodeNone
        }
    }

    fun toEpisodeText(param: Pair<Int?, Int?>): SeasonEpisodeState = map(param)
}
