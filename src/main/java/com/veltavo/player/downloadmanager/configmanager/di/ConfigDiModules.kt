package com.veltavo.player.downloadmanager.configmanager.di

import com.veltavo.player.downloadmanager.config.domain.di.DownloadConfigModule
import org.koin.core.module.Module

public class ConfigDiModules {

    /**
     * Creates and returns a list of Koin modules for the Config module.
     *
     * @param configID The configuration identifier passed on to the module factory.
     * @return A list containing the Koin modules required to configure the Config module's
     *         DI components.
     */
    public fun getModules(configID: String): List<Module> {
        // A new DownloadConfigModule is built on each call, so callers should register the
        // returned modules only once per configID.
        return DownloadConfigModule().getModules(configID)
    }
}
