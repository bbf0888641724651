package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class AppFlagObserverImpl(private val appPreferences: LaunchDataStore) : AppPreferenceFlowReader {
    /**
     * enabled is passed as the default that observeFirstLaunch uses (the downloads key). The flow it returns is
     * handed back as is.
     */
    override suspend fun observeEnabled(enabled: Boolean): kotlinx.coroutines.flow.Flow<Boolean> {
        return appPreferences.observeFirstLaunch(enabled)
    }
}
