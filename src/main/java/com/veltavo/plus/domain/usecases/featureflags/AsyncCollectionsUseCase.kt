package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCache

/** Whether pages load their collections one by one, as the loaded config's feature says; off before a config is loaded. */
class AsyncCollectionsUseCase(private val configCache: ConfigCache) {
    fun isEnabled(): Boolean = configCache.getFeaturesConfig()?.asyncCollections?.value ?: false
}
