package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache

/** Whether the loaded config turns the paywall off; the paywall stays on until a config is loaded. */
class IsPaywallDisabledUseCase(private val configCache: ConfigCache) {
    operator fun invoke(): Boolean = configCache.getFeaturesConfig()?.disablePaywall?.enabled ?: false

    fun execute(): Boolean = invoke()
}
