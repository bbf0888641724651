/*
 * Routes a banner state to its composable: Banner is drawn directly, BannerContent is copied with
 * the given action before drawing, and any other state draws nothing.
 */
package com.veltavo.plus.compositions.banners.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.compositions.banners.presentation.BannerState

@Composable
fun BannerModel(
    state: BannerState,
    modifier: Modifier = Modifier,
    action: String = "",
) = when (state) {
    is BannerState.Banner -> Banner(state, modifier)
    is BannerState.BannerContent -> BannerContent(state.copy(action = action), modifier)
    else -> Unit
}
