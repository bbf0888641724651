/*
 * Describes the banner a screen shows as a list item: a titled banner, a dismissible one wrapping
 * it with an action label and callbacks, or Empty.
 */
package com.veltavo.compositions.banners.presentation

import com.veltavo.plus.presentation.models.item.Item

sealed class BannerState : Item {
    data class BasicBannerState(
        val title: String,
        val subtitle: String,
    ) : BannerState()

    /**
     * Data class equality compares the callback lambdas by reference, so equal text with new
     * lambdas is unequal.
     */
    data class DismissibleBannerState(
        val action: String,
        val onDismissClick: () -> Unit,
        val onActionClick: (action: String) -> Unit,
        val bannerState: BasicBannerState,
    ) : BannerState()

    object Empty : BannerState()

    companion object {
        /** Shown before a screen's banners are known: no banner. */
        val initial: BannerState get() = Empty
        /**
         * Returns the same Empty object as initial.
         */
        val empty: BannerState get() = Empty
    }
}
