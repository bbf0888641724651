/*
 * Moves the Room database from schema 1 to 2 by replacing the user_me table outright. The table is
 * dropped and created again with the columns below, so every row stored at version 1 is discarded
 * rather than copied.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration1To2Provider {
    val migration: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The statement has no IF EXISTS, so user_me must already exist at version 1 or the
            // migration throws.
            database.execSQL("DROP TABLE user_me")
            database.execSQL("CREATE TABLE user_me (id VARCHAR PRIMARY KEY NOT NULL," +
                    "selectedProfileId VARCHAR NOT NULL, " +
                    "realm VARCHAR, " +
                    "anonymous INTEGER NOT NULL, " +
                    "username VARCHAR, " +
                    "languages TEXT, " +
                    "clientTranslationLanguageTags TEXT, " +
                    "currentlyLocatedInEU INTEGER NOT NULL, " +
                    "verifiedHomeTerritory VARCHAR, " +
                    "currentLocationTerritory VARCHAR , " +
                    "currentLocationSovereignTerritory VARCHAR, " +
                    "firstName VARCHAR, " +
                    "lastName VARCHAR)")
        }
    }
}
