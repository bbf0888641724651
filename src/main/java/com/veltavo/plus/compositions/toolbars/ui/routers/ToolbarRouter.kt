/*
 * Picks which downloads toolbar to draw from the runtime type of a ToolbarModel and passes the
 * same state and modifier on. Each of the four handled state types maps to one composable, and
 * every other model draws nothing.
 */
package com.veltavo.plus.compositions.toolbars.ui.routers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.compositions.toolbars.presentation.models.ToolbarModel
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsHomeToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsVideosToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsHomeToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsQualityToolbarState
import com.veltavo.plus.compositions.toolbars.ui.downloads.DownloadsHomeToolbar
import com.veltavo.plus.compositions.toolbars.ui.downloads.DownloadsToolbar
import com.veltavo.plus.compositions.toolbars.ui.downloads.settings.DownloadSettingsSubToolbar
import com.veltavo.plus.compositions.toolbars.ui.downloads.settings.DownloadSettingsToolbar

/** Draws a toolbar by its state's type; any other toolbar draws nothing. */
@Composable
fun routeToolbar(state: ToolbarModel, modifier: Modifier = Modifier) {
    // Branches are tested top to bottom and the first type match wins, so a state type that
    // extends another listed one must come before it.
    when (state) {
        is DownloadsHomeToolbarState -> DownloadsHomeToolbar(state, modifier)
        is DownloadsVideosToolbarState -> DownloadsToolbar(state, modifier)
        is DownloadsSettingsHomeToolbarState -> DownloadSettingsToolbar(state, modifier)
        is DownloadsSettingsQualityToolbarState -> DownloadSettingsSubToolbar(state, modifier)
        else -> Unit
    }
}
