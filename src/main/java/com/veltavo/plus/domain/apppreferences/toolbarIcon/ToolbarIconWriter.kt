package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceSaver
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ToolbarIconWriter(
    private val appPreferences: LaunchDataStore
) : AppPreferenceSaver {
    override suspend fun save() {
        // Saving takes no value; it only clears the toolbar icon flag that ToolbarIconResetter sets.
        appPreferences.saveLaunchState()
    }

}
