/*
 * Supplies the Room migration from schema version 2 to 3, which adds a text uuid column to the
 * asset table.
 */
package com.veltavo.player.downloadmanager.infrastructure.database.migrations.manual

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object ManualMigrations {
    private val assetUuidMigration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default when it adds a NOT NULL column, so rows already in the
                // table get this value.
                val sql = "ALTER TABLE asset ADD COLUMN uuid TEXT NOT NULL DEFAULT ''"

                database.execSQL(sql)
            }
        }

    fun getAssetUuidMigration(): Migration = assetUuidMigration
}
