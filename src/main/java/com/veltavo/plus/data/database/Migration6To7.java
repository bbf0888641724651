/*
 * Upgrades the Room database schema from version 6 to version 7 by creating the
 * user_player_attributes table, with a non-null integer primary key id and four nullable columns.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration6To7 extends androidx.room.migration.Migration {

    public Migration6To7() {
        super(6, 7);
    }

    @Override

    public void migrate(SupportSQLiteDatabase database) {
        String createTable;
        // IF NOT EXISTS lets this statement succeed, and change nothing, when the table is already
        // there.
        createTable = "CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))";
        // Platform databases are routed through New Relic's instrumented execSQL
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(createTable);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, createTable);
        }

    }
}
