package com.veltavo.plus.common.config.domain

import com.google.gson.Gson
import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import kotlinx.coroutines.rx2.await

/** Loads the app's backend config and keeps it in the config cache. */
interface LoadConfigUseCase {
    /** The loaded config, or the failure of the load (nothing is cached then). */
    suspend fun loadConfig(): Result<Config>
}

/**
 * Fetches the config named by the bundled app config from the backend; its raw JSON object is
 * read into [Config] (a section the backend leaves out stays null) and saved in [configCache].
 */
class LoadConfigUseCaseImpl(
    private val sonicRepository: SonicRepository,
    private val localConfigDataSource: LocalConfigDataSource,
    private val configCache: ConfigCache2,
    private val gson: Gson = Gson(),
) : LoadConfigUseCase {
    override suspend fun loadConfig(): Result<Config> = runCatching {
        val remote = sonicRepository.getConfig(localConfigDataSource.config.config).await()
        gson.fromJson(remote.config ?: "{}", Config::class.java).also { configCache.saveConfig(it) }
    }
}
