/*
 * Makes an element cover its parent completely by linking all four edges to the parent's edges and
 * letting both dimensions fill those constraints.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ThumbnailFillConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        this.applyConstraints(constraint)
    }

    private fun applyConstraints(constraint: ConstrainScope) {
        constraint.top.linkTo(constraint.parent.top)
        constraint.bottom.linkTo(constraint.parent.bottom)
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        // Without these two lines the element would keep its own measured size and only be centred
        // between the linked edges.
        constraint.width = Dimension.fillToConstraints
        constraint.height = Dimension.fillToConstraints
    }
}
