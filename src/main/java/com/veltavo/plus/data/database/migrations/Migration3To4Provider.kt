/*
 * Moves schema 3 to 4 by adding two failedPayment columns to config_table_name. Neither column is
 * NOT NULL, so existing rows keep their data and read NULL there.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration3To4Provider {
    val migration: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE config_table_name " +
                    "ADD COLUMN 'customConfig_features_failedPayment_enabled' INTEGER")
            database.execSQL("ALTER TABLE config_table_name " +
                    "ADD COLUMN 'customConfig_features_failedPayment_minVersion' TEXT")

        }
    }
}
