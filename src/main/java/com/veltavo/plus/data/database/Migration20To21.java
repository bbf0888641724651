/*
 * Moves the Room schema from version 20 to 21 by creating offline_playback_progress, which stores
 * an INTEGER progress and an INTEGER timestamp for each user, profile and asset.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration20To21 extends Migration {
    public Migration20To21() {
        super(20, 21);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // The composite primary key allows one row per userId, profileId and assetId triple. IF
        // NOT EXISTS leaves any existing table of that name untouched, whatever its columns.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
        }
    }
}
