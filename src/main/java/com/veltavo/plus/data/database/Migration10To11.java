/*
 * Moves the Room schema from version 10 to 11 by adding two nullable columns for the offline mode
 * feature to config_table_name: a TEXT minimum version and an INTEGER enabled flag.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration10To11 extends Migration {
    public Migration10To11() {
        // Room applies this step only when an upgrade passes from version 10 to version 11.
        super(10, 11);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // Both branches run the same SQL, but a platform SQLiteDatabase goes through
        // SQLiteInstrumentation instead. Rows already present read NULL in the new column.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_enabled` INTEGER DEFAULT NULL");
        }
    }
}
