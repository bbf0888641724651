package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache2

/**
 * Checks if the skip on boarding feature is enabled.
 */
class SkipOnBoardingChecker(
    private val configCache: ConfigCache2
) {
    /**
     * Checks if the skip on boarding feature is enabled.
     */
    fun shouldSkipOnBoarding(): Boolean {
        // Reads the cached features config only; a missing config or flag means onboarding is not
        // skipped.
        return configCache.getFeaturesConfig()?.skipOnBoarding?.value ?: false
    }
}
