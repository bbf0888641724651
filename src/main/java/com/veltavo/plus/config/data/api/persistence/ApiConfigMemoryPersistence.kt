package com.veltavo.plus.config.data.api.persistence

import com.veltavo.plus.config.data.api.models.ApiConfig
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiConfigSection

/**
 * The stored backend config, kept for the app's run: the last config saved, read whole or by
 * section. Before a config is saved every read fails (nothing is stored yet).
 */
class ApiConfigMemoryPersistence : ApiConfigPersistence {
    @Volatile
    private var stored: ApiConfig? = null

    override suspend fun getConfig(): Result<ApiConfig> =
        runCatching { stored ?: throw NoSuchElementException("No config stored") }

    override suspend fun getFeatures(): Result<ApiConfigSection> = getConfig().map { it.features }

    override suspend fun getNavigation(): Result<ApiConfigSection> = getConfig().map { it.navigation }

    override suspend fun getPlayback(): Result<ApiConfigSection> = getConfig().map { it.playback }

    override suspend fun getPreferences(): Result<ApiConfigSection> = getConfig().map { it.preferences }

    override suspend fun getUserSettings(): Result<ApiConfigSection> = getConfig().map { it.userSettings }

    override suspend fun saveConfig(apiConfig: ApiConfig): Result<Unit> = runCatching { stored = apiConfig }
}
