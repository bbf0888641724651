/*
 * Implements both launch interfaces: consent, opt-in and visibility calls pass straight to the
 * injected LaunchPreferences, and the rest read and write three boolean keys in the
 * app_preferences store. Each observe method stores its argument as the default if the key holds
 * nothing, then returns that key's flow; the other methods write fixed true or false values.
 */
package com.veltavo.plus.persistence.launch

import arrow.core.None
import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

internal class LaunchPreferencesRepository(
    dataSourceProvider: PersistentDataSourceProvider,
    private val subscriptionJourneyPreferences: LaunchPreferences,
) : LaunchDataStore, LaunchPreferences {

    /**
     * Requested once at construction; SubscriptionJourneyPreferences requests the same store name
     * but uses different keys.
     */
    private val appPreferences = dataSourceProvider.get(KEY_APP_PREFERENCES)

    override suspend fun observeConsent(normalConsent: Boolean): Flow<Boolean> {
        return subscriptionJourneyPreferences.observeConsent(normalConsent)
    }

    override suspend fun setConsent(value: Boolean) {
        subscriptionJourneyPreferences.setConsent(value)
    }

    override suspend fun observeOptIn(defaultValue: Boolean): Flow<Boolean> {
        return subscriptionJourneyPreferences.observeOptIn(defaultValue)
    }

    override suspend fun setOptIn(value: Boolean) {
        subscriptionJourneyPreferences.setOptIn(value)
    }

    override suspend fun observeVisibility(isLoggedIn: Boolean): Flow<Boolean> {
        return subscriptionJourneyPreferences.observeVisibility(isLoggedIn)
    }

    override suspend fun setVisibility(value: Boolean) {
        subscriptionJourneyPreferences.setVisibility(value)
    }

    /**
     * Example: on empty storage observeLaunchStatus(true) saves true, and a later
     * observeLaunchStatus(false) finds a saved value and leaves true in place.
     */
    override suspend fun observeLaunchStatus(openHubActionAvailable: Boolean): Flow<Boolean> {
        // Stores the given default only when no value has been saved yet
        if (appPreferences.getBoolean(KEY_SHOW_NOTIFICATION_ICON_KEY) == None) {
            appPreferences.setBoolean(KEY_SHOW_NOTIFICATION_ICON_KEY, openHubActionAvailable)
        }
        return appPreferences.observeBoolean(KEY_SHOW_NOTIFICATION_ICON_KEY)
    }

    override suspend fun refreshLaunchData() {
        // Overrides any default stored by observeLaunchStatus.
        appPreferences.setBoolean(KEY_SHOW_NOTIFICATION_ICON_KEY, true)
    }

    override suspend fun clearLaunchData() {
        appPreferences.setBoolean(KEY_SHOW_NOTIFICATION_ICON_KEY, false)
    }

    /**
     * Reads and writes KEY_DOWNLOADS_ENABLED_KEY, the same key that markFirstLaunch sets to false
     * and clearCache sets to true.
     */
    override suspend fun observeFirstLaunch(openHubActionAvailable: Boolean): Flow<Boolean> {
        // Stores the given default only when no value has been saved yet
        if (appPreferences.getBoolean(KEY_DOWNLOADS_ENABLED_KEY) == None) {
            appPreferences.setBoolean(KEY_DOWNLOADS_ENABLED_KEY, openHubActionAvailable)
        }
        return appPreferences.observeBoolean(KEY_DOWNLOADS_ENABLED_KEY)
    }

    override suspend fun markFirstLaunch() {
        appPreferences.setBoolean(KEY_DOWNLOADS_ENABLED_KEY, false)
    }

    /**
     * Unlike its siblings this is not suspend, so the None check and the default write are
     * deferred into onStart, which runs on every collection before the stored value is observed.
     */
    override fun observeLaunchFlag(openHubActionAvailable: Boolean): Flow<Boolean> {
        // The default is stored lazily, once collection starts
        return appPreferences.observeBoolean(KEY_SHOW_TOOLBAR_PROFILE_ICON_KEY)
            .onStart {
                if (appPreferences.getBoolean(KEY_SHOW_TOOLBAR_PROFILE_ICON_KEY) == None) {
                    appPreferences.setBoolean(KEY_SHOW_TOOLBAR_PROFILE_ICON_KEY, openHubActionAvailable)
                }
            }
    }

    /**
     * resetLaunchState writes true and saveLaunchState writes false to the toolbar-profile key
     * read by observeLaunchFlag.
     */
    override suspend fun resetLaunchState() {
        appPreferences.setBoolean(KEY_SHOW_TOOLBAR_PROFILE_ICON_KEY, true)
    }

    override suspend fun saveLaunchState() {
        appPreferences.setBoolean(KEY_SHOW_TOOLBAR_PROFILE_ICON_KEY, false)
    }

    override suspend fun clearCache() {
        appPreferences.setBoolean(KEY_DOWNLOADS_ENABLED_KEY, true)
    }

    /**
     * Key strings are persisted names; renaming one starts that flag back at None, so the next
     * observe call stores its default again.
     */
    private companion object {
        private const val KEY_APP_PREFERENCES = "app_preferences"
        private const val KEY_SHOW_NOTIFICATION_ICON_KEY = "show_notification_icon_key"
        private const val KEY_DOWNLOADS_ENABLED_KEY = "downloads_enabled_key"
        private const val KEY_SHOW_TOOLBAR_PROFILE_ICON_KEY = "show_toolbar_profile_icon_key"
    }
}
