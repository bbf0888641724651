/*
 * Implements AppPreferenceRefresher by forwarding refresh to LaunchDataStore.resetLaunchState; it
 * takes and returns nothing, so any state change happens in the store.
 */
package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceRefresher
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ToolbarIconResetter(
    private val appPreferences: LaunchDataStore
)  : AppPreferenceRefresher {
    override suspend fun refresh() {
        appPreferences.resetLaunchState()
    }
}
