package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.annotation.LayoutRes

/**
 * How a content grid rail lays out its items. No column count means a horizontal rail; one column
 * a vertical list and more columns a grid.
 */
data class RailConfig(
    val columns: Int? = null,
    val showTitle: Boolean = true,
    val showType: Boolean = true,
    val style: ContentGridStyle? = null,
    val paddingStartEnd: Boolean = false,
    @LayoutRes val emptyStateLayout: Int? = null,
    val topScrollPadding: Boolean = false,
    @LayoutRes val notSignedInLayout: Int? = null,
    val fitEmptyState: Boolean = false,
    @LayoutRes val shimmerConfig: Int? = null,
    val maxItemCount: Int = Int.MAX_VALUE,
    val disableItemAnimator: Boolean = false,
) {
    val hideTitle: Boolean get() = !showTitle
    val isHorizontal: Boolean get() = columns == null
    val isGrid: Boolean get() = (columns ?: 0) > 1
    val spanCount: Int get() = columns ?: 1

    /** The sum of the card weights of a flattened rail: one per column. */
    val weight: Float get() = spanCount.toFloat()

    val noItemsLayoutId: Int? get() = emptyStateLayout
    val notSignedInLayoutId: Int? get() = notSignedInLayout

    /** A rail with a not-signed-in layout needs a signed-in user to show its items. */
    val signInRequired: Boolean get() = notSignedInLayout != null
}
