/*
 * Builds a Koin module that holds a single Room DownloadsDb. Its file name is prefixed with a
 * partition name, so each partition gets its own database file.
 */
package com.veltavo.player.downloadmanager.persistence.di

import androidx.room.Room
import com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
import com.veltavo.player.downloadmanager.infrastructure.database.migrations.manual.ManualMigrations
import org.koin.core.module.Module
import org.koin.dsl.module

internal class DatabaseModule {
    fun databaseModule(partitionName: String): Module = module {
        single {
            Room
                .databaseBuilder(
                    get(),
                    DownloadsDb::class.java,
                    partitionName + "downloadsDatabase.db"
                )
                .addMigrations(ManualMigrations.getAssetUuidMigration())
                .build()
        }
    }
}
