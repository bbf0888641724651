/*
 * Picks the composable for a card model: a VideoCardModel is drawn as an OfflineVideoCard using
 * the theme's video-card dimensions.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.routers

import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.compositions.cards.video.offline.OfflineVideoCard
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.presentation.cards.models.CardModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

@Composable
fun VideoCardRouter(state: CardModel) {
    val currentState = state

    // Any other CardModel type matches no branch and draws nothing.
    when (currentState) {
        is VideoCardModel -> OfflineVideoCard(currentState, dimens = AppTheme.tokens.dimens.videoCard)
    }
}
