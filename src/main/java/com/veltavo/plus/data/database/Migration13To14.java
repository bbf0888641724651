/*
 * Moves the Room schema from version 13 to 14 by adding an INTEGER enabled column and a TEXT
 * minimum-version column for the toolbar profile icon feature to config_table_name.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration13To14 extends Migration {
    public Migration13To14() {
        super(13, 14);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // This step adds the enabled column before the minimum version, the reverse of the
        // neighbouring steps. With ADD COLUMN, the order only decides where each column sits in
        // the table.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER DEFAULT NULL");
        }
        // Both columns start as NULL in every existing row.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT DEFAULT NULL");
        }
    }
}
