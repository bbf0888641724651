/*
 * Moves schema 2 to 3 by dropping navigation_data and creating it afresh with ten columns, so
 * cached navigation rows are discarded rather than copied.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration2To3Provider {
    val migration: Migration = object : Migration(2, 3) {
        // Both statements read this one name, so the dropped table and the recreated table stay
        // the same.
        private val tableName = "navigation_data"
        override fun migrate(database: SupportSQLiteDatabase) {
            // Without IF EXISTS this throws if the table is missing at version 2.
            database.execSQL("DROP TABLE `$tableName`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `$tableName` (" +
                    "`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`alias` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`isLink` INTEGER NOT NULL, " +
                    "`template` TEXT NOT NULL, " +
                    "`menuItemImage` TEXT NOT NULL, " +
                    "`destinationPageUrl` TEXT NOT NULL, " +
                    "`menuItemDestinationPageUrl` TEXT NOT NULL)")

        }
    }
}
