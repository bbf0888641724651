/*
 * Renders a 54 dp settings row with a caption on the left and a toggle switch on the right, both
 * driven by a DownloadNetworkSelectorState. The row and the switch send taps to the same
 * state.onClick callback. The switch's checked value is read from state.isCellularEnabled, so what
 * it shows follows whatever state the caller passes in next.
 */
package com.veltavo.plus.compositions.selectors.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.toggles.ToggleSwitch
import com.veltavo.plus.compositions.selectors.presentation.models.network.DownloadNetworkSelectorState

/**
 * @param state The [DownloadNetworkSelectorState] that should be rendered.
 * @param modifier Modifier to be applied to this item.
 */
@Composable
public fun NetworkRow(
    state: DownloadNetworkSelectorState,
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
            text = stringResource(id = SelectorStrings.networkSelectorTitle),
            color = AppThemeAccessors.colors.labelCaptionColor,
        )

        Spacer(modifier = Modifier.weight(1f))

        ToggleSwitch(
            checked = state.isCellularEnabled,
            onClick = state.onClick,
            modifier = Modifier
                .testTag("SWITCH_TAG"),
        )
    }
}
