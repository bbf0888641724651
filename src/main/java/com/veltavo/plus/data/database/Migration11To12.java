/*
 * Moves the Room schema from version 11 to 12 by adding two nullable columns to config_table_name
 * for the remove-from-continue-watching feature: a TEXT minimum version and an INTEGER enabled
 * value.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration11To12 extends Migration {
    public Migration11To12() {
        super(11, 12);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite rejects ADD COLUMN for a name that already exists, so running this step twice on
        // the same database fails here.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_minVersion` TEXT DEFAULT NULL");
        }
        // Existing rows get NULL rather than 0 or 1, so readers must treat the flag as possibly
        // absent.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_enabled` INTEGER DEFAULT NULL");
        }
    }
}
