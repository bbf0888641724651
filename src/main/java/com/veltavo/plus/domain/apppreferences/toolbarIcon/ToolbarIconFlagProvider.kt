package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceFlowToggler
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import kotlinx.coroutines.flow.Flow

class ToolbarIconFlagProvider(
    private val appPreferences: LaunchDataStore
) : AppPreferenceFlowToggler {
    override suspend fun toggle(initialState: Boolean): Flow<Boolean> {
        // Despite the name, nothing is toggled; this streams the first-launch flag, starting from
        // initialState.
        return appPreferences.observeFirstLaunch(initialState)
    }
}
