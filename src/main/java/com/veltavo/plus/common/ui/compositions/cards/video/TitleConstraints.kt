/*
 * Anchors an element to the parent's bottom-start corner with a bottom margin only; the rules
 * match BrandingLogoConstraints, but the caller chooses the margin.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class TitleConstraints(
    private val margin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        this.applyConstraints(constraint)
    }

    private fun applyConstraints(constraint: ConstrainScope) = constraint.run {
        start.linkTo(
            anchor = parent.start
        )
        bottom.linkTo(
            anchor = parent.bottom,
            margin = margin
        )
    }
}
