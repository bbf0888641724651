/*
 * Upgrades the Room schema from version 9 to 10 by adding two nullable columns to
 * config_table_name: a text minimum version and an integer enabled flag. Both statements run in
 * order through the same database-type dispatch.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration9To10 extends androidx.room.migration.Migration {

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        String addCustomConfigPipMinVersionColumnStatement;
        String addCustomConfigPipEnabledStatement;
        String configTableName = "config_table_name";
        String customConfigPipMinVersionColumnName = "customConfig_features_pip_minVersion";
        String customConfigPipEnabledColumnName = "customConfig_features_pip_enabled";
        // Each new column defaults to NULL, so rows already in the table get NULL in both.
        addCustomConfigPipMinVersionColumnStatement = "ALTER TABLE `" + configTableName
                + "` ADD COLUMN `" + customConfigPipMinVersionColumnName + "` TEXT DEFAULT NULL";
        addCustomConfigPipEnabledStatement = "ALTER TABLE `" + configTableName
                + "` ADD COLUMN `" + customConfigPipEnabledColumnName + "` INTEGER DEFAULT NULL";
        // Platform databases are routed through New Relic's instrumented execSQL
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(addCustomConfigPipMinVersionColumnStatement);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, addCustomConfigPipMinVersionColumnStatement);
        }
        // The type check is repeated for the second statement. If the first ALTER throws, the
        // exception leaves the method before this statement runs.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(addCustomConfigPipEnabledStatement);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, addCustomConfigPipEnabledStatement);
        }
    }
}
