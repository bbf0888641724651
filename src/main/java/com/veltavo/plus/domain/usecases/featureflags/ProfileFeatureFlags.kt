package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCache

/** Whether profiles can be age restricted (kids profiles); off until a config is loaded. */
class AgeRestrictionEnabledUseCase(private val configCache: ConfigCache) {
    fun isEnabled(): Boolean = configCache.getFeaturesConfig()?.ageRestriction?.value ?: false
}

/** Whether a profile's language can be changed; off until a config is loaded. */
class GetChangeLanguageUseCase(private val configCache: ConfigCache) {
    fun isEnabled(): Boolean = configCache.getFeaturesConfig()?.changeLanguage?.enabled ?: false
}

/**
 * Whether profiles can be PIN protected (the config names the PIN restriction), so the profile
 * screens offer the PIN prompt; off until a config is loaded.
 */
class ProfilePinPromptEnabledUseCase(private val configCache: ConfigCache) : FeatureFlagCheck {
    fun isEnabled(): Boolean = configCache.getFeaturesConfig()?.pinRestriction != null

    override fun invoke(): Boolean = isEnabled()
}
