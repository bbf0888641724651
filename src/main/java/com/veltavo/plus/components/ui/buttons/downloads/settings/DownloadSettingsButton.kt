/*
 * Renders a full-width FilledButton labeled with the localized
 * ComponentStrings.GoToDownloadSettings text that forwards each tap to the given DownloadButton's
 * onClick.
 */
package com.veltavo.plus.components.ui.buttons.downloads.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButton
import com.veltavo.plus.components.ui.ComponentStrings
import com.veltavo.plus.components.ui.buttons.common.FilledButton
import com.veltavo.plus.common.ui.theme.AppThemeAccessors

@Composable
fun SettingsButton(
    state: DownloadButton,
    modifier: Modifier = Modifier
) {
    // The theme's spacing.small value sets the gap above the button.
    val colors = AppThemeAccessors.appTheme
    // Caller modifiers come first, so they wrap the added top padding and full-width sizing, and
    // the click lambda calls state.onClick each time it fires.
    FilledButton(
        text = stringResource(ComponentStrings.GoToDownloadSettings),
        modifier = modifier
            .padding(top = colors.spacing.small)
            .fillMaxWidth(),
        onClick = { state.onClick() }
    )
}
