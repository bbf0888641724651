package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCache

/**
 * Whether the My List page offers its sort options. The config has no switch of its own for it,
 * so it follows the loaded feature config: off until a config is loaded, like every other switch.
 */
class IsMyListEnabledUseCase(private val configCache: ConfigCache) : FeatureFlagCheck {
    override fun invoke(): Boolean = configCache.getFeaturesConfig() != null
}
