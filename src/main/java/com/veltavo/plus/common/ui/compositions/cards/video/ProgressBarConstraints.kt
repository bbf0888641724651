/*
 * Stretches an element across the whole bottom edge of its parent; as a singleton with no margin,
 * one instance serves every card.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ProgressBarConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        this.applyConstraints(constraint)
    }

    private fun applyConstraints(constraint: ConstrainScope) = constraint.run {
        start.linkTo(
            anchor = parent.start
        )
        end.linkTo(
            anchor = parent.end
        )
        bottom.linkTo(
            anchor = parent.bottom
        )
        // fillToConstraints sizes the width to span exactly from the parent's start to its end.
        width = Dimension.fillToConstraints
    }
}
