package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceFlowToggler
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import kotlinx.coroutines.flow.Flow

class ToolbarIconFlagProvider(
    private val appPreferences: LaunchDataStore
) : AppPreferenceFlowToggler {
    override suspend fun toggle(initialState: Boolean): Flow<Boolean> {
        // Despite the name, nothing is toggled; this streams the toolbar icon flag, starting from
        // initialState.
        return appPreferences.observeLaunchFlag(initialState)
    }
}
