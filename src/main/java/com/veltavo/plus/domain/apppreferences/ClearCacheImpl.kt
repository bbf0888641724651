package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ClearCacheImpl(private val appPreferences: LaunchDataStore) : AppPreferenceResetter {
    /**
     * reset() saves launch state and does not clear the cache.
     */
    override suspend fun reset() {
        appPreferences.saveLaunchState()
    }
}
