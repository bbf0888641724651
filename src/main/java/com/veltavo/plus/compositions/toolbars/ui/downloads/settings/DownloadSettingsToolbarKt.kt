/*
 * Shows the download settings home toolbar by passing its state and the localized
 * downloadSettingsTitle text to the shared SettingsToolbar, which draws the bar.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsHomeToolbarState
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors
import com.veltavo.plus.compositions.toolbars.ui.standard.SettingsToolbar

@Composable
public fun DownloadSettingsToolbar(state: DownloadsSettingsHomeToolbarState, modifier: Modifier = Modifier) {
    // Apart from the state type, only the title resource differs from DownloadSettingsSubToolbar.
    SettingsToolbar(state, stringResource(ToolbarColors.downloadSettingsTitle), modifier)
}
