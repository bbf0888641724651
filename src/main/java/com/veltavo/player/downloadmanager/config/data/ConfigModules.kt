/*
 * Assembles the Koin modules for download configuration: an inline module of factories for the two
 * mappers and the repository, followed by the database module keyed by configID, the database
 * config module and the coroutines module.
 */
package com.veltavo.player.downloadmanager.config.data

import com.veltavo.player.downloadmanager.config.data.mappers.ConfigMapper
import com.veltavo.player.downloadmanager.config.data.mappers.ConfigStoredMapper
import com.veltavo.player.downloadmanager.config.domain.repositories.DownloadConfigRepository
import com.veltavo.player.downloadmanager.config.infrastructure.database.di.DatabaseConfigModule
import com.veltavo.player.downloadmanager.coroutines.di.CoroutinesKoinModule
import com.veltavo.player.downloadmanager.persistence.di.DatabaseModule
import org.koin.core.module.Module
import org.koin.dsl.module

class ConfigModules {
    fun createModules(
        configID: String
    ): List<Module> {
        return module {
            // factory builds a new instance on each resolution.
            factory<ConfigMapper> {
                ConfigMapper()
            }
            factory<ConfigStoredMapper> {
                ConfigStoredMapper()
            }
            // All five constructor arguments are resolved by type from the combined graph, so they
            // may come from the modules appended below.
            factory<DownloadConfigRepository> {
                ConfigRepositoryImpl(
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }.plus(
            DatabaseModule().databaseModule(
                configID,
            )
        )
            .plus(DatabaseConfigModule().createModule())
            .plus(CoroutinesKoinModule().createModule())
    }
}
