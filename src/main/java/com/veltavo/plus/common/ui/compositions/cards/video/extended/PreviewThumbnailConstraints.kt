/*
 * Makes the thumbnail fill the rectangle from the parent's start edge to the vertical guideline,
 * over the parent's full height.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class PreviewThumbnailConstraints(
    private val guideline: ConstraintLayoutBaseScope.VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(guideline)
        // Both axes use fillToConstraints, so the size comes only from the links and not from the
        // image's own measured size.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
