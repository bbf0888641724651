/*
 * Draws a video card with no click handling, and builds the ConstraintSet that this card and the
 * offline card both pass to VideoCard. The set places the layouts with the ids "thumbnail" and
 * "metadata" on either side of a guideline at dimens.guidelineOffset. Those constraints apply only
 * to VideoCard children that carry the same layout ids.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.primary

import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.o
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCard
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

@Composable
fun PrimaryVideoCard(
    model: VideoCardModel,
    dimens: AppDimensions
) {
    VideoCard(
        state = model,
        dimens = dimens,
        constraints = createConstraints(dimens = dimens),
        modifier = Modifier.n().o(dimens.cardSize)
    )
}

/**
 * Each card calls this in its composable body without remembering the result, so a new set is
 * built from the current dimens each time.
 */
fun createConstraints(dimens: AppDimensions): ConstraintSet = ConstraintSet {
    // Guideline separating the thumbnail from the metadata
    val guideline = c(dimens.guidelineOffset)
    // If one of these strings is renamed without changing the matching child's layout id, that
    // child is left unconstrained.
    val thumb = createRefFor("thumbnail")
    val metadata = createRefFor("metadata")

    constrain(thumb) {
        g().linkTo(parent.e())
        a().linkTo(parent.a())
        e().linkTo(parent.d())
        b().linkTo(guideline)
        i(Dimension.a())
        h(Dimension.a())
    }

    constrain(metadata) {
        g().linkTo(parent.e())
        e().linkTo(guideline, margin = dimens.metadataMargin)
        b().linkTo(parent.b())
        a().linkTo(parent.a())
        i(Dimension.a())
        h(Dimension.c())
    }
}
