package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.config.domain.models.isVersionAtLeast

/**
 * Feature switches of the loaded config for this app version; before a config is loaded every
 * switch is off.
 */
class FeatureFlagsUseCase(
    private val configCache: ConfigCache,
    private val appVersion: String,
) {
    fun isApptentiveEnabled(): Boolean =
        configCache.getFeaturesConfig()?.apptentiveFeature?.let { it.enabled && isVersionAtLeast(appVersion, it.value) } ?: false
}
