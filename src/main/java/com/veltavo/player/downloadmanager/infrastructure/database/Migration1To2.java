/*
 * Adds licenceExpiryDateFinal to asset as a non-null integer defaulting to 0, then runs the
 * onPostMigrate hook of a LicenceExpiryMigration spec on the same database. The column definition
 * must match the one in createAllTables and the default that onValidateSchema expects.
 */
package com.veltavo.player.downloadmanager.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.veltavo.player.downloadmanager.infrastructure.database.migrations.LicenceExpiryMigration;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

// Automatic migration from schema version 1 to 2, followed by the licence expiry post-migration step.
@Instrumented
public class Migration1To2 extends Migration {
    /**
     * This spec instance is created together with the migration and owned by it, rather than taken
     * from Room's spec map.
     */
    public final AutoMigrationSpec licenceExpiryMigration = new LicenceExpiryMigration();

    public Migration1To2() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Same ALTER on both branches; only the routing through SQLiteInstrumentation differs.
        if ((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `asset` ADD COLUMN `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0");
        } else {
            db.execSQL("ALTER TABLE `asset` ADD COLUMN `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0");
        }
        // The hook runs only after the ALTER, so it sees the new column. An exception from the
        // ALTER skips it.
        this.licenceExpiryMigration.onPostMigrate(db);
    }
}
