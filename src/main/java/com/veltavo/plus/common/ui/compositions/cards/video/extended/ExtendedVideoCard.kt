package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCard
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * Fixed-size card: width and height both come from dimens, so the constraint set and the bounds it
 * lays out in share one source of sizes.
 */
@Composable
fun ExtendedVideoCard(
    model: VideoCardModel,
    dimens: CardDimension = AppThemeAccessors.dimensions.cards.extended,
) {
    VideoCard(
        model,
        dimens,
        buildConstraints(dimens),
        Modifier
            .width(dimens.width)
            .height(dimens.height),
    )
}

// Thumbnail above a guideline placed thumbnailSize from the top, metadata below it.
fun buildConstraints(dimens: CardDimension) = ConstraintSet {
    val guideline = createGuidelineFromTop(dimens.thumbnailSize)
    // The ids "thumbnail" and "metadata" must match the layout ids VideoCard gives its
    // children, or those children get no constraints.
    val thumbnailRef = createRefFor("thumbnail")
    val metaDataRef = createRefFor("metadata")

    constrain(thumbnailRef, ThumbnailConstraints(guideline))
    constrain(metaDataRef, MetadataConstraints(guideline, dimens))
}
