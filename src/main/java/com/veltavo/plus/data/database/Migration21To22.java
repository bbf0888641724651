/*
 * Moves the Room schema from version 21 to 22 in two parts: three nullable session timer columns
 * on config_table_name, then two new tables for download events. download_events_metadata maps a
 * contentId to a videoId and a downloadId, and tracked_download_events keys the same pair of ids
 * by a key column. Each statement runs through SQLiteInstrumentation for a platform SQLiteDatabase
 * and through the handle otherwise.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration21To22 extends Migration {
    public Migration21To22() {
        super(21, 22);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // The three ALTERs leave existing rows NULL, so rows from before version 22 have no
        // minimum version, no timeout in seconds and no enabled value.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_sessionTimer_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_sessionTimer_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_sessionTimer_profileTimeoutInSeconds` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_sessionTimer_profileTimeoutInSeconds` INTEGER DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_sessionTimer_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_sessionTimer_enabled` INTEGER DEFAULT NULL");
        }
        // Keyed by contentId alone, this table holds at most one videoId and downloadId for each
        // content id.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `download_events_metadata` (`contentId` TEXT NOT NULL, `videoId` TEXT NOT NULL, `downloadId` TEXT NOT NULL, PRIMARY KEY(`contentId`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `download_events_metadata` (`contentId` TEXT NOT NULL, `videoId` TEXT NOT NULL, `downloadId` TEXT NOT NULL, PRIMARY KEY(`contentId`))");
        }
        // Keyed by key alone, so a second insert with the same key conflicts with the first. Both
        // CREATEs use IF NOT EXISTS and do nothing when the table is already there.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracked_download_events` (`key` TEXT NOT NULL, `videoId` TEXT NOT NULL, `downloadId` TEXT NOT NULL, PRIMARY KEY(`key`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `tracked_download_events` (`key` TEXT NOT NULL, `videoId` TEXT NOT NULL, `downloadId` TEXT NOT NULL, PRIMARY KEY(`key`))");
        }
    }
}
