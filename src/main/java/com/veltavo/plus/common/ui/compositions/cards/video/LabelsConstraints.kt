/*
 * Places an element at the parent's top-start corner, inset by the same margin from both the top
 * and the start edge.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class LabelsConstraints(
    private val margin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        this.applyConstraints(constraint)
    }

    /**
     * run makes top, start and parent resolve against the given scope.
     */
    private fun applyConstraints(constraint: ConstrainScope) = constraint.run {
        top.linkTo(
            anchor = parent.top,
            margin = margin
        )
        start.linkTo(
            anchor = parent.start,
            margin = margin
        )
    }
}
