/*
 * Either no episode information, or a season number paired with an episode number.
 */
package com.veltavo.plus.components.presentation.models.text.episode

sealed class SeasonEpisodeState {
    object EpisodeNone : SeasonEpisodeState()

    data class SeasonEpisode(
        val season: Int,
        val episode: Int
    ) : SeasonEpisodeState()
}
