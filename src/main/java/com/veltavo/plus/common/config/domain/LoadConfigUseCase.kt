package com.veltavo.plus.common.config.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.data.api.models.ApiConfig
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiConfigSection
import com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/** Loads the app's backend config and keeps it in the config cache. */
interface LoadConfigUseCase {
    /** The loaded config, or the failure of the load (nothing is cached then). */
    suspend fun loadConfig(): Result<Config>
}

/**
 * Fetches the config named by the bundled app config from the backend; its raw JSON object is
 * read into [Config] (a section the backend leaves out stays null) and saved in [configCache], and
 * its sections are stored as they came in [apiConfigPersistence] (a section left out is stored empty).
 */
class LoadConfigUseCaseImpl(
    private val sonicRepository: SonicRepository,
    private val localConfigDataSource: LocalConfigDataSource,
    private val configCache: ConfigCache2,
    private val apiConfigPersistence: ApiConfigPersistence,
    private val gson: Gson = Gson(),
) : LoadConfigUseCase {
    override suspend fun loadConfig(): Result<Config> = runCatching {
        // A refused load is handed on by its HTTP status (a missing config, 404, is the splash's region block).
        val remote = sonicRepository.getConfig(localConfigDataSource.config.config)
            .onErrorResumeNext { Single.error(LunaErrorMapper().mapHttpError(it)) }.await()
        val sections = gson.fromJson(remote.config ?: "{}", JsonObject::class.java)
        fun section(name: String) = gson.fromJson(sections.get(name) ?: JsonObject(), ApiConfigSection::class.java)
        apiConfigPersistence.saveConfig(
            ApiConfig(section("features"), section("navigation"), section("playback"), section("preferences"), section("userSettings")),
        )
        gson.fromJson(sections, Config::class.java).also { configCache.saveConfig(it) }
    }
}
