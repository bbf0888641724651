/*
 * Draws the extended secondary card with the same VideoCard and createConstraints as
 * PrimaryVideoCard, so for equal arguments the two cards look the same.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCard
import com.veltavo.plus.common.ui.compositions.cards.video.primary.createConstraints
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/** The extended secondary card: thumbnail and metadata side by side, as the primary card. */
@Composable
fun ExtendedSecondaryVideoCard(model: VideoCardModel, dimens: CardDimension) {
    // dimens.height sets both the card height and the thumbnail guideline at height × 16/9; for
    // example, 90dp of height gives a 160dp-wide thumbnail.
    VideoCard(
        state = model,
        dimens = dimens,
        constraints = createConstraints(dimens),
        modifier = Modifier.fillMaxWidth().height(dimens.height),
    )
}
