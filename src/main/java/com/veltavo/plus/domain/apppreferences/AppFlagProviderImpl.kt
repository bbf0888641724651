package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class AppFlagProviderImpl(private val appPreferences: LaunchDataStore) : AppPreferenceFlowWriter {
    /**
     * setEnabled writes nothing. It only observes the launch status (the notification icon key), with enabled as its default.
     */
    override suspend fun setEnabled(enabled: Boolean): kotlinx.coroutines.flow.Flow<Boolean> {
        return appPreferences.observeLaunchStatus(enabled)
    }
}
