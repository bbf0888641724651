/*
 * Renders one selectable video-quality option as a fixed-height clickable row. Two stacked texts
 * built from the state's selection sit on the left, and a check mark sits on the right. The row
 * keeps no state of its own: a tap calls the state's onClick, and the check mark follows the
 * state's isSelected.
 */
package com.veltavo.plus.compositions.selectors.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelectorState

@Composable
private fun CheckMarkIcon(
    isSelected: Boolean
) {
    // When not selected, nothing is emitted, so the icon takes no space in the row.
    if (isSelected) {
        Icon(
            painter = painterResource(id = SelectorDrawables.checkedIconRes),
            contentDescription = stringResource(id = SelectorStrings.SELECTED),
            modifier = Modifier.testTag("CHECK_TAG"),
            tint = AppTheme.colors.onSurfacePrimary
        )
    }
}

@Suppress("LongMethod")
@Composable
internal fun QualityItem(
    state: VideoQualitySelectorState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(54.dp)
            .clickable { state.onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            TextComponent(text = qualityDescription(state.selection))
            TextComponent(
                text = qualityLabel(state.selection),
                color = AppTheme.colors.onSurfaceVariant
            )
        }
        // The weighted spacer takes all leftover width, so the check mark sits at the row's end
        // despite the centered arrangement.
        Spacer(modifier = Modifier.weight(1f))
        CheckMarkIcon(
            isSelected = state.isSelected
        )
    }
}
