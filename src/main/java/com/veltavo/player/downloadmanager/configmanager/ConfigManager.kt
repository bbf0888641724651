package com.veltavo.player.downloadmanager.configmanager

import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.config.domain.usecases.GetConfigUseCase
import com.veltavo.player.downloadmanager.config.domain.usecases.SetConfigUseCase
import com.veltavo.player.downloadmanager.configmanager.providers.ConfigDependencies

/**
 * This class is the entry point for the Configuration Manager module. It provides an API to
 * store and retrieve [DownloadConfig] models using use cases.
 */
public class ConfigManager {

    /**
     * Creating this resolves dependencies through KoinHolder, so Koin must be started before a
     * ConfigManager is constructed.
     */
    private val providers: ConfigDependencies = ConfigDependencies()

    /**
     * Reading the lazy value here resolves the use case during construction, not on first call.
     */
    private val getConfigUseCase: GetConfigUseCase = providers.getConfigUseCase()
    private val setConfigUseCase: SetConfigUseCase = providers.getSetConfigUseCase()

    /**
     * Retrieves the currently stored configuration. See [[GetConfigUseCase]]
     *
     * @return a Kotlin [Result] object containing the [DownloadConfig] model or a [DownloadError] error
     */
    public suspend fun getConfig(): Result<DownloadConfig> {
        // Errors come back inside the Result rather than thrown, so callers must check it.
        return getConfigUseCase.getConfig()
    }

    /**
     * Updates the current configuration with the provided [config]. See [[SetConfigUseCase]]
     *
     * @param config The new [DownloadConfig] to store.
     * @return a Kotlin [Result] object containing Unit (indicating success) or a [DownloadError] error.
     */
    public suspend fun setConfig(config: DownloadConfig): Result<Unit> {
        // Failures are returned inside the Result; nothing is thrown to the caller on a failed
        // write.
        return setConfigUseCase.setConfig(config)
    }
}
