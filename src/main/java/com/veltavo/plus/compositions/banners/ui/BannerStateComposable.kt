/*
 * Draws a banner state with its subtitle replaced by the given message, leaving the rest of the
 * state unchanged.
 */
package com.veltavo.plus.compositions.banners.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.compositions.banners.presentation.Banner
import com.veltavo.compositions.banners.presentation.BannerState as BannerModelState

/**
 * Shows the banner of a screen with the screen's own message under its title.
 */
@Composable
fun BannerState(
    bannerState: BannerModelState,
    message: String,
    modifier: Modifier = Modifier,
) {
    // A dismissible state wraps a banner state, so the message is copied into that inner state.
    // Empty draws nothing.
    when (bannerState) {
        is BannerModelState.BasicBannerState -> Banner(bannerState.copy(subtitle = message), modifier)
        is BannerModelState.DismissibleBannerState -> Banner(
            bannerState.copy(bannerState = bannerState.bannerState.copy(subtitle = message)),
            modifier,
        )
        BannerModelState.Empty -> Unit
    }
}
