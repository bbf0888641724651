package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class AppFlagObserverImpl(private val appPreferences: LaunchDataStore) : AppPreferenceFlowReader {
    /**
     * enabled is passed as the default that observeLaunchStatus uses. The flow it returns is
     * handed back as is.
     */
    override suspend fun observeEnabled(enabled: Boolean): kotlinx.coroutines.flow.Flow<Boolean> {
        return appPreferences.observeLaunchStatus(enabled)
    }
}
