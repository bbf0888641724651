package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ClearHistoryImpl(private val appPreferences: LaunchDataStore) : AppPreferenceUpdater {
    /**
     * update() calls clearCache, which enables downloads, the key AppFlagObserverImpl observes; it does not touch any history.
     */
    override suspend fun update() {
        appPreferences.clearCache()
    }
}
