package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ClearCacheImpl(private val appPreferences: LaunchDataStore) : AppPreferenceResetter {
    /**
     * reset() clears launch data (the notification icon key, which ClearSubscriptionsImpl sets) and does not clear the cache.
     */
    override suspend fun reset() {
        appPreferences.clearLaunchData()
    }
}
