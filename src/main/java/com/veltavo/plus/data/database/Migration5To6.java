/*
 * Moves the Room schema from version 5 to 6 by adding a TEXT minimum-version column and an INTEGER
 * enabled column for the notification icon feature to config_table_name.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // The instanceof check only chooses SQLiteInstrumentation for a platform SQLiteDatabase;
        // the SQL is the same in both branches.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_minVersion` TEXT DEFAULT NULL");
        }
        // ADD COLUMN fails on a duplicate name, so this step cannot be replayed on a table that
        // already has these columns.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_enabled` INTEGER DEFAULT NULL");
        }
    }
}
