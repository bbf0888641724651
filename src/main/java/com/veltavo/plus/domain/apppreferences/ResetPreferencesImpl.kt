package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ResetPreferencesImpl(private val appPreferences: LaunchDataStore) : AppPreferenceClearer {
    /**
     * clear() calls clearCache on the store, not a preferences reset.
     */
    override suspend fun clear() {
        appPreferences.clearCache()
    }
}
