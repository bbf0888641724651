/*
 * Renders a BannerState with Compose. Banner chooses the case, and BannerRow draws the shared row,
 * taking any buttons through a trailing composable slot. Colors come from LocalAppColors, so they
 * follow whatever the surrounding composition provides.
 */
package com.veltavo.compositions.banners.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.ui.theme.LocalAppColors

/**
 * Draws a banner: its title and subtitle, and for a dismissible banner its action and a dismiss
 * button. The empty state draws nothing.
 */
@Composable
fun Banner(state: BannerState, modifier: Modifier = Modifier) {
    when (state) {
        is BannerState.BasicBannerState -> BannerRow(state, modifier) {}
        is BannerState.DismissibleBannerState -> BannerRow(state.bannerState, modifier) {
            // Passes the button's own label back to onActionClick; BannerReducer fills that label
            // from its actionLabel.
            TextButton(onClick = { state.onActionClick(state.action) }) { Text(state.action) }
            // The dismiss label comes from a string resource, not from the state.
            TextButton(onClick = state.onDismissClick) { Text(stringResource(R.string.banner_dismiss)) }
        }
        // Emits no layout at all, so an empty banner takes no space.
        BannerState.Empty -> Unit
    }
}

@Composable
private fun BannerRow(
    state: BannerState.BasicBannerState,
    modifier: Modifier,
    actions: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier.fillMaxWidth().background(colors.secondary).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the buttons leave, so the buttons keep their
        // place at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = state.title, color = colors.onSecondary)
            // An empty subtitle draws no second line; BannerReducer passes subtitles through
            // unchanged.
            if (state.subtitle.isNotEmpty()) Text(text = state.subtitle, color = colors.muted)
        }
        // For a basic banner this is the empty lambda, so the row holds only the text.
        actions()
    }
}
