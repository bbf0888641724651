/*
 * Creates the downloadEventData table for databases moving from version 3 to 4. The table holds
 * one row per downloadId with initiation, start, quartile, timestamp and byte fields.
 */
package com.veltavo.player.downloadmanager.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

// Automatic migration from schema version 3 to 4.
@Instrumented
public class Migration3To4 extends Migration {
    public Migration3To4() {
        // Room applies this step only when the stored version is 3 and the target is 4 or higher.
        super(3, 4);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        if ((Object) db instanceof SQLiteDatabase) {
            // IF NOT EXISTS leaves an existing table untouched. The definition must stay identical
            // to the one in createAllTables, or onValidateSchema rejects upgraded files because of
            // a column mismatch.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `downloadEventData` (`downloadId` TEXT NOT NULL, `hasInitiated` INTEGER NOT NULL, `hasStarted` INTEGER NOT NULL, `quartile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `bytes` INTEGER NOT NULL, PRIMARY KEY(`downloadId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `downloadEventData` (`downloadId` TEXT NOT NULL, `hasInitiated` INTEGER NOT NULL, `hasStarted` INTEGER NOT NULL, `quartile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `bytes` INTEGER NOT NULL, PRIMARY KEY(`downloadId`))");
        }
    }
}
