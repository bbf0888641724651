/*
 * Bundles one plan card with its selection state, click and focus callbacks, focus scale and
 * display flags for the card composables.
 */
package com.veltavo.plus.subscription.journey.ui.components

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard

/**
 * Data-class equality also compares the two lambdas, so instances built with fresh lambdas are
 * never equal even when every other field matches.
 */
data class PlanCardModel(
    val card: PlanCard,
    val isSelected: Boolean,
    val planCardClicked: (PlanCard) -> Unit,
    val onFocusChanged: (PlanCard) -> Unit,
    val scaleFactor: Float,
    val isInteractive: Boolean = true,
    val showCenteredText: Boolean = false,
) {
    fun isEnabled(): Boolean = isInteractive

    fun isContentCentered(): Boolean = showCenteredText

    fun scale(): Float = scaleFactor
}
