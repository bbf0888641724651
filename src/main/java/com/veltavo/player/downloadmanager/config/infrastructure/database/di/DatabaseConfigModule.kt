/*
 * Registers the Koin definitions that build the database-backed config data source, each as a
 * factory, so every resolution creates a new instance. Resolving DownloadConfigDataSource pulls
 * the DAO from DownloadsDb and the two mappers from this module. It also needs an ErrorPublisher,
 * which must be defined in another loaded module or resolution fails.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.di

import com.veltavo.player.downloadmanager.config.data.DownloadConfigDataSource
import com.veltavo.player.downloadmanager.config.infrastructure.database.DbConfigRepository
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDao
import com.veltavo.player.downloadmanager.config.infrastructure.database.mappers.ConfigEntityMapper
import com.veltavo.player.downloadmanager.config.infrastructure.database.mappers.DatabaseErrorMapper
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
import org.koin.dsl.module

internal class DatabaseConfigModule {

    fun createModule() = module {
        factory<DatabaseErrorMapper> { DatabaseErrorMapper() }
        factory<ConfigEntityMapper> { ConfigEntityMapper() }
        factory<ConfigDao> {
            // DownloadsDb is resolved from the graph on each request, and the DAO is whatever that
            // database instance returns.
            val database = get<DownloadsDb>()
            database.getConfigDao()
        }
        factory<DownloadConfigDataSource> {
            DbConfigRepository(
                get<ConfigDao>(),
                get<DatabaseErrorMapper>(),
                get<ConfigEntityMapper>(),
                get<ErrorPublisher>()
            )
        }
    }
}
