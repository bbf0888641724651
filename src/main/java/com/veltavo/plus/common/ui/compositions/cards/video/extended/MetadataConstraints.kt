/*
 * Places the metadata block of the vertical card. It spans the full parent width and starts
 * dimens.spacing below the horizontal guideline, and its bottom is linked to the parent's bottom.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost
import com.veltavo.plus.common.ui.theme.CardDimension

internal class MetadataConstraints(
    private val guideline: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val dimens: CardDimension,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(guideline, margin = dimens.spacing)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
        // The block wraps its content but is never taller than the card height minus the
        // thumbnail. For example, a 300dp card with a 180dp thumbnail caps it at 120dp.
        height = Dimension.preferredWrapContent.atMost(dimens.height - dimens.thumbnailSize)
    }
}
