/*
 * Upgrades the Room schema from version 7 to 8 by adding a nullable imageBlob column to
 * navigation_data, which holds NULL for every existing row.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration7To8 extends androidx.room.migration.Migration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        String addImageTable;
        addImageTable = "ALTER TABLE `navigation_data` ADD COLUMN `imageBlob` BLOB DEFAULT NULL";
        // Platform databases are routed through New Relic's instrumented execSQL
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(addImageTable);
        } else {
            // The cast goes through Object because SQLiteDatabase is a final class that does not
            // implement SupportSQLiteDatabase, so a direct instanceof or cast would not compile.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, addImageTable);
        }
    }
}
