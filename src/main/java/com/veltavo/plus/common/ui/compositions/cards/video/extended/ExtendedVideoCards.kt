package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCard
import com.veltavo.plus.common.ui.compositions.cards.video.primary.createConstraints
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.common.ui.theme.appTokens
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * The extended primary card: the full width, the thumbnail on top at 16:9 of the card's width and
 * the metadata below it, at the theme's extended-primary height.
 */
@Composable
fun ExtendedVideoCard(model: VideoCardModel, dimens: CardDimension = appTokens.cardDimensions.extendedPrimary) {
    VideoCard(
        state = model,
        dimens = dimens,
        constraints = buildExtendedConstraints(dimens),
        modifier = Modifier.fillMaxWidth().height(dimens.height),
    )
}

/** The extended secondary card: thumbnail and metadata side by side, as the primary card. */
@Composable
fun ExtendedSecondaryVideoCard(model: VideoCardModel, dimens: CardDimension) {
    VideoCard(
        state = model,
        dimens = dimens,
        constraints = createConstraints(dimens),
        modifier = Modifier.fillMaxWidth().height(dimens.height),
    )
}

// Thumbnail above a guideline at its 16:9 height for the card's width, metadata below it.
private fun buildExtendedConstraints(dimens: CardDimension) = ConstraintSet {
    val guideline = createGuidelineFromTop(dimens.width * 9f / 16f)
    val thumbnailRef = createRefFor("thumbnail")
    val metaDataRef = createRefFor("metadata")
    constrain(thumbnailRef) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        bottom.linkTo(guideline)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
    constrain(metaDataRef) {
        start.linkTo(parent.start)
        top.linkTo(guideline, margin = 8.dp)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
