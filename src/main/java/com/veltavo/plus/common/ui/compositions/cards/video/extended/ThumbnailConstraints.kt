/*
 * Makes the thumbnail fill the band from the parent's top to the horizontal guideline, across the
 * parent's full width. With the guideline at thumbnailSize, the thumbnail is exactly thumbnailSize
 * tall.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ThumbnailConstraints(
    private val guideline: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        // The thumbnail ends at the guideline with no margin. The gap before the metadata comes
        // from the metadata's top margin.
        bottom.linkTo(guideline)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
