/*
 * Moves the Room schema from version 15 to 16 by adding a TEXT minimum-version column and an
 * INTEGER enabled column for event caching to config_table_name.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration15To16 extends Migration {
    public Migration15To16() {
        super(15, 16);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // A platform SQLiteDatabase is sent through SQLiteInstrumentation; any other
        // SupportSQLiteDatabase runs the statement itself.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_minVersion` TEXT DEFAULT NULL");
        }
        // With DEFAULT NULL, rows from before version 16 hold NULL for the flag, which is neither
        // true (1) nor false (0).
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_enabled` INTEGER DEFAULT NULL");
        }
    }
}
