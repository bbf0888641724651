package com.veltavo.plus.common.config.domain

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.config.domain.models.Config

/** The app's backend config as the splash loaded it; a failure until one is loaded. */
interface ConfigRepository {
    suspend fun getConfig(): Result<Config>
}

/** The config kept in [configCache]. */
class CachedConfigRepository(private val configCache: ConfigCache) : ConfigRepository {
    override suspend fun getConfig(): Result<Config> = runCatching { checkNotNull(configCache.getConfig()) { "No config loaded" } }
}
