package com.veltavo.plus.common.ui.compositions.cards.video.primary

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCard
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.common.ui.theme.CardMargins
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * The primary (list) video card in plain Compose, in place of the decompiled PrimaryVideoCard.kt:
 * the full width at the card's height, thumbnail and metadata side by side.
 */
@Composable
fun PrimaryVideoCard(model: VideoCardModel, dimens: CardDimension) {
    VideoCard(
        state = model,
        dimens = dimens,
        constraints = createConstraints(dimens = dimens),
        modifier = Modifier.fillMaxWidth().height(dimens.height),
    )
}

/**
 * The card in a list row that applies [margins] as its own padding and height (the tabbed
 * content's episode list): the card fills what the row leaves.
 */
@Composable
fun PrimaryVideoCard(model: VideoCardModel, @Suppress("UNUSED_PARAMETER") margins: CardMargins) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        PrimaryVideoCard(model, CardDimension(maxWidth, maxHeight))
    }
}

/**
 * The thumbnail takes the card's height at 16:9 from the start; the metadata starts after it,
 * with a margin, and ends at the card's end.
 */
fun createConstraints(dimens: CardDimension): ConstraintSet = ConstraintSet {
    val guideline = createGuidelineFromStart(dimens.height * 16f / 9f)
    val thumb = createRefFor("thumbnail")
    val metadata = createRefFor("metadata")
    constrain(thumb) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(guideline)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
    constrain(metadata) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(guideline, margin = 8.dp)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        height = Dimension.preferredWrapContent
    }
}
