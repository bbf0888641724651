/*
 * Places the metadata block of the horizontal preview card. It starts dimens.spacing to the right
 * of the vertical guideline and reaches the parent end, linked to both the top and the bottom.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.veltavo.plus.common.ui.theme.CardDimension

internal class PreviewMetadataConstraints(
    private val guideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val dimens: CardDimension,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(guideline, margin = dimens.spacing)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
        // Height only wraps its content, with no cap. Because both top and bottom are linked, a
        // shorter block is centered vertically.
        height = Dimension.wrapContent
    }
}
