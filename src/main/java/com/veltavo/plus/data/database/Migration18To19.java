/*
 * Moves the Room schema from version 18 to 19 by adding a non-null accessibilityTitle TEXT column
 * to both navigation_fallback_items and navigation_items.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration18To19 extends Migration {
    public Migration18To19() {
        super(18, 19);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given; the
        // empty-string default meets that rule and fills every existing row with ''.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `navigation_fallback_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `navigation_fallback_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        }
        // The same column and default go on navigation_items, so existing rows in both tables hold
        // ''.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `navigation_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `navigation_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        }
    }
}
