/*
 * Builds the Koin module list for download settings: the data-layer modules made for configID,
 * plus one module with both use cases.
 */
package com.veltavo.player.downloadmanager.config.domain.di

import com.veltavo.player.downloadmanager.config.data.ConfigModules
import com.veltavo.player.downloadmanager.config.domain.usecases.GetConfigUseCase
import com.veltavo.player.downloadmanager.config.domain.usecases.SetConfigUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

class DownloadConfigModule() {

    fun getModules(configID: String): List<Module> {
        return ConfigModules().createModules(configID) +
            module {
                // factory makes a new use case on each lookup; get() needs a
                // DownloadConfigRepository declared in another loaded module.
                factory { GetConfigUseCase(configRepository = get()) }
                factory { SetConfigUseCase(configRepository = get()) }
            }
    }
}
