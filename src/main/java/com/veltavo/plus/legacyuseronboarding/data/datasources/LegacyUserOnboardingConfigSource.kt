/*
 * Reads the legacy-user onboarding settings from the cached features config and decides, against
 * the local app version name, whether onboarding applies.
 */
package com.veltavo.plus.legacyuseronboarding.data.datasources

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.LegacyUserOnboarding
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.data.local.config.LocalConfigDataSource

internal class LegacyUserOnboardingConfigSource(
    private val configCache: ConfigCache2,
    private val localConfigDataSource: LocalConfigDataSource
) {
    fun shouldShowOnboarding(): Boolean {
        // A missing features config or onboarding entry yields false, so onboarding is not shown.
        return legacyUserOnboarding?.isEligible(
            localConfigDataSource.getLocalConfig().appVersionName
        ) ?: false
    }

    /**
     * A null config or null payload both become None.
     */
    val legacyUserOnboardingPayload: Option<LegacyUserOnboardingPayload> get() = legacyUserOnboarding?.payload.toOption()

    /**
     * Each access calls the cache again instead of storing the result.
     */
    val legacyUserOnboarding: LegacyUserOnboarding? get() = configCache.getFeaturesConfig()?.legacyUserOnboarding
}
