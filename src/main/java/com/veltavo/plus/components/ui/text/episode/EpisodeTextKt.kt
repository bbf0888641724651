/*
 * Turns a season and episode state into display text during composition: a SeasonEpisode fills the
 * shared pair resource with season then episode, and EpisodeNone gives an empty string.
 */
package com.veltavo.plus.components.ui.text.episode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.components.ui.ComponentStrings

@Composable
fun episodeText(state: SeasonEpisodeState): String = when (state) {
    is SeasonEpisodeState.SeasonEpisode ->
        stringResource(
            id = ComponentStrings.pairText,
            state.season,
            state.episode,
        )

    is SeasonEpisodeState.EpisodeNone -> ""
}
