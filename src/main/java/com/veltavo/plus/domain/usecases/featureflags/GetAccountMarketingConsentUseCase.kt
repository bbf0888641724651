package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCache

/** Whether the loaded config turns on the account's marketing consent options; off until a config is loaded. */
class GetAccountMarketingConsentUseCase(private val configCache: ConfigCache) {
    operator fun invoke(): Boolean = configCache.getFeaturesConfig()?.accountMarketingConsent?.enabled ?: false
}
