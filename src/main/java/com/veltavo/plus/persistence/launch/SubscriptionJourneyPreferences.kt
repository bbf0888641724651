/*
 * Stores three subscription-journey booleans in the app_preferences store, each with an observe
 * method that writes its argument as the default when the key is unset and then returns the key's
 * flow, and a setter that overwrites the value.
 */
package com.veltavo.plus.persistence.launch

import arrow.core.None
import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences
import kotlinx.coroutines.flow.Flow

internal class SubscriptionJourneyPreferences(dataSourceProvider: PersistentDataSourceProvider) : LaunchPreferences {

    /**
     * Same store name that LaunchPreferencesRepository uses; the key strings differ, so the two
     * classes keep separate entries.
     */
    private val preferences = dataSourceProvider.get(KEY_APP_PREFERENCES)

    override suspend fun observeConsent(normalConsent: Boolean): Flow<Boolean> {
        // Stores the given default only when no value has been saved yet
        if (preferences.getBoolean(KEY_SUBSCRIPTION_JOURNEY_ENABLED_KEY) == None) {
            preferences.setBoolean(KEY_SUBSCRIPTION_JOURNEY_ENABLED_KEY, normalConsent)
        }
        return preferences.observeBoolean(KEY_SUBSCRIPTION_JOURNEY_ENABLED_KEY)
    }

    override suspend fun setConsent(value: Boolean) {
        preferences.setBoolean(KEY_SUBSCRIPTION_JOURNEY_ENABLED_KEY, value)
    }

    /**
     * Example: with no saved value, observeOptIn(false) stores false; setOptIn(true) later
     * replaces it, and further observeOptIn calls leave it unchanged.
     */
    override suspend fun observeOptIn(defaultValue: Boolean): Flow<Boolean> {
        if (preferences.getBoolean(KEY_SUBSCRIPTION_JOURNEY_SKIP_PLAN_CARD_FILTER_KEY) == None) {
            preferences.setBoolean(KEY_SUBSCRIPTION_JOURNEY_SKIP_PLAN_CARD_FILTER_KEY, defaultValue)
        }
        return preferences.observeBoolean(KEY_SUBSCRIPTION_JOURNEY_SKIP_PLAN_CARD_FILTER_KEY)
    }

    override suspend fun setOptIn(value: Boolean) {
        preferences.setBoolean(KEY_SUBSCRIPTION_JOURNEY_SKIP_PLAN_CARD_FILTER_KEY, value)
    }

    /**
     * The isLoggedIn argument is used only as the first default for
     * KEY_SUBSCRIPTION_JOURNEY_STRESS_KEY; after that the saved value is returned whatever the
     * login state.
     */
    override suspend fun observeVisibility(isLoggedIn: Boolean): Flow<Boolean> {
        if (preferences.getBoolean(KEY_SUBSCRIPTION_JOURNEY_STRESS_KEY) == None) {
            preferences.setBoolean(KEY_SUBSCRIPTION_JOURNEY_STRESS_KEY, isLoggedIn)
        }
        return preferences.observeBoolean(KEY_SUBSCRIPTION_JOURNEY_STRESS_KEY)
    }

    override suspend fun setVisibility(value: Boolean) {
        preferences.setBoolean(KEY_SUBSCRIPTION_JOURNEY_STRESS_KEY, value)
    }

    /**
     * Changing a key string orphans the saved value, so that flag returns to None and is reseeded
     * from the next observe argument.
     */
    private companion object {
        private const val KEY_APP_PREFERENCES = "app_preferences"
        private const val KEY_SUBSCRIPTION_JOURNEY_ENABLED_KEY = "subscription_journey_enabled_key"
        private const val KEY_SUBSCRIPTION_JOURNEY_SKIP_PLAN_CARD_FILTER_KEY = "subscription_journey_skip_plan_card_filter_key"
        private const val KEY_SUBSCRIPTION_JOURNEY_STRESS_KEY = "subscription_journey_stress_key"
    }
}
