/*
 * Records in its own preference store whether legacy-user onboarding has been shown, as one
 * boolean that this code only ever sets to true.
 */
package com.veltavo.plus.legacyuseronboarding.data.datasources

import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.data.persistence.api.PreferenceStore

internal class LegacyUserOnboardingPersistence(
    persistentDataSourceProvider: PersistentDataSourceProvider
) {
    private val persistentDataSource: PreferenceStore = persistentDataSourceProvider.get(
        "legacy_user_onboarding"
    )

    suspend fun markLegacyUserOnboardingShown() {
        persistentDataSource.setBoolean(KEY_WAS_SHOWN, true)
    }

    suspend fun isLegacyUserOnboardingShown(): Boolean {
        // An unset key reads as false, so onboarding counts as not shown until
        // markLegacyUserOnboardingShown() has run.
        return persistentDataSource.getBoolean(KEY_WAS_SHOWN).orNull() ?: false
    }

    private companion object {
        private const val KEY_WAS_SHOWN = "was_legacy_user_onboarding_shown"
    }
}
