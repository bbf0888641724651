package com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer

import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.presentation.state.StateAction

/**
 * NavigationAction it is a wrapper around all possible actions which we can perform as
 * part of the downloads settings navigation flow.
 */
internal sealed class NavigationAction : StateAction {
    /**
     * Navigates to the given screen.
     */
    data class GoToAction(val screen: DownloadsSettingsScreen) : NavigationAction()
}
