package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ResetPreferencesImpl(private val appPreferences: LaunchDataStore) : AppPreferenceClearer {
    /**
     * clear() calls markFirstLaunch, which disables downloads, the key AppFlagObserverImpl observes; not a preferences reset.
     */
    override suspend fun clear() {
        appPreferences.markFirstLaunch()
    }
}
