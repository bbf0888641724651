/*
 * Moves schema 4 to 5 by dropping navigation_data and recreating it without the menuItemImage and
 * menuItemDestinationPageUrl columns that version 3 added, so stored navigation rows are lost.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration4To5Provider {
    val migration: Migration = object : Migration(4, 5) {
        private val tableName = "navigation_data"
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `$tableName`")
            // These columns must match what Room expects for this table at version 5, or Room's
            // check after migrating rejects the schema.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                        "`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`alias` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`isLink` INTEGER NOT NULL, " +
                        "`template` TEXT NOT NULL, " +
                        "`destinationPageUrl` TEXT NOT NULL)"
            )
        }
    }
}
