/*
 * Renders the video-quality settings row: a caption on the left, then the current selection's
 * description pushed right by a weighted spacer, then a trailing navigation icon. The whole row
 * sends taps to state.onClick. The shown text is recomputed from state.selection on each
 * composition through qualityDescription.
 */
package com.veltavo.plus.compositions.selectors.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.compositions.selectors.presentation.models.quality.CurrentVideoQualitySelectorState

/**
 * @param state The [CurrentVideoQualitySelectorState] that should be rendered.
 * @param modifier Modifier to be applied to this item.
 */
@Composable
public fun QualityRow(
    state: CurrentVideoQualitySelectorState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(54.dp)
            .clickable { state.onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        TextComponent(
            text = stringResource(id = SelectorStrings.videoQualityTitle),
            color = AppThemeAccessors.colors.labelCaptionColor,
        )

        // Weight 1f takes all the width left over by the caption, description and icon, which
        // keeps the description and icon against the right side.
        Spacer(modifier = Modifier.weight(1f))

        TextComponent(
            text = qualityDescription(state = state.selection),
            color = AppThemeAccessors.colors.labelCaptionColor,
            textAlign = TextAlign.Center,
        )

        NavigationIcon()
    }
}

@Composable
public fun NavigationIcon() {
    Column(
        modifier = Modifier
            .testTag("NAVIGATION_ICON_TAG")
            .fillMaxHeight()
            .padding(start = AppThemeAccessors.dimensions.spacingFourSided.start),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = SelectorDrawables.navigationIcon),
            tint = AppThemeAccessors.colors.labelBodyColor,
            contentDescription = stringResource(id = SelectorStrings.navigationIconDescription),
        )
    }
}
