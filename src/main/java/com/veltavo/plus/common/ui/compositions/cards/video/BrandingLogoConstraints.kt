/*
 * Pins an element to the parent's bottom-start corner, lifting it off the bottom by the supplied
 * margin while the start edge sits flush with the parent.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BrandingLogoConstraints(
    private val margin: Dp
) : Function1<ConstrainScope, Unit> {
    /**
     * Lets an instance be passed straight to constrain as its constraint block.
     */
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
