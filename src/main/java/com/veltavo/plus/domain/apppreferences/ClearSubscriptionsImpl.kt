/*
 * Implements AppPreferenceNotifier.notifyChange by passing the call to the injected
 * LaunchDataStore's refreshLaunchData, and does nothing else.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore

class ClearSubscriptionsImpl(private val appPreferences: LaunchDataStore) : AppPreferenceNotifier {
    override suspend fun notifyChange() {
        appPreferences.refreshLaunchData()
    }
}
