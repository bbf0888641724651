/*
 * Moves the Room schema from version 19 to 20 by adding one nullable TEXT column,
 * customConfig_navigation_dynamicMenu, to config_table_name.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration19To20 extends Migration {
    public Migration19To20() {
        // Room uses this only for the 19-to-20 step.
        super(19, 20);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows read NULL; the check only routes a platform SQLiteDatabase through
        // SQLiteInstrumentation.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_navigation_dynamicMenu` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_navigation_dynamicMenu` TEXT DEFAULT NULL");
        }
    }
}
