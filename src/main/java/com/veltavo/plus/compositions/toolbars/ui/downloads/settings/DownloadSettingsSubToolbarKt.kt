/*
 * Shows the download settings quality toolbar by passing its state and the localized
 * downloadSettingsSubTitle text to the shared SettingsToolbar.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsQualityToolbarState
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors
import com.veltavo.plus.compositions.toolbars.ui.standard.SettingsToolbar

@Composable
public fun DownloadSettingsSubToolbar(state: DownloadsSettingsQualityToolbarState, modifier: Modifier = Modifier) {
    // The title is resolved here, so SettingsToolbar gets finished text rather than a resource id.
    SettingsToolbar(state, stringResource(ToolbarColors.downloadSettingsSubTitle), modifier)
}
