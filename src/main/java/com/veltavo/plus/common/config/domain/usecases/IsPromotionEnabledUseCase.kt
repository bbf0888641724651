package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache

/** Whether the loaded config turns on the promotion (free trial) copy of the paywall and plans. */
class IsPromotionEnabledUseCase(private val configCache: ConfigCache) {
    operator fun invoke(): Boolean = configCache.getFeaturesConfig()?.promotionCopy?.enabled ?: false
}
