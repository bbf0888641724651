/*
 * Picks the composable that draws a card presentation model and tags its modifier, so each card
 * kind can be found in UI tests.
 */
package com.veltavo.plus.compositions.cards.ui.routers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.veltavo.plus.compositions.cards.presentation.models.CardPresentationModel
import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.cards.presentation.models.show.ShowCardState
import com.veltavo.plus.compositions.cards.ui.episode.EpisodeCardContent
import com.veltavo.plus.compositions.cards.ui.show.ShowCard

@Composable
internal fun RenderCard(state: CardPresentationModel, modifier: Modifier = Modifier) {
    // Only show states and deletable episode states render; any other model type falls to the
    // empty branch and draws nothing.
    when (state) {
        is ShowCardState -> ShowCard(state, modifier.testTag("ShowCard"))
        is DeletableEpisodeCardState -> EpisodeCardContent(
            state,
            modifier.testTag("DeletableEpisodeCard"),
        )
        else -> {}
    }
}
