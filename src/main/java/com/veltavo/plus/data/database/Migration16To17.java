/*
 * Moves the Room schema from version 16 to 17 by replacing the navigation_data table with two
 * tables, navigation_items and navigation_fallback_items, then passing the same database to a
 * NavigationItemsMigration. The fallback table links each of its rows to a parent item through
 * navigationItemId. Each statement goes through SQLiteInstrumentation when the handle is a
 * platform SQLiteDatabase, and through the handle itself otherwise.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.veltavo.plus.data.database.migrations.NavigationItemsMigration;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration16To17 extends Migration {
    /**
     * Created once per Migration16To17 instance and invoked at the end of migrate, after both new
     * tables exist.
     */
    public final androidx.room.migration.Migration navigationMigration = new NavigationItemsMigration();

    public Migration16To17() {
        super(16, 17);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // The drop has no IF EXISTS, so it fails if navigation_data is absent, and any rows that
        // table held are gone once it runs.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE `navigation_data`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `navigation_data`");
        }
        // The fallback table is created before navigation_items. SQLite accepts a foreign key to a
        // table that does not exist yet and checks it only when rows change. When foreign keys are
        // enforced, deleting or re-keying an item cascades to its fallback rows.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
        }
        // Runs last, on the same handle, after both tables are created.
        this.navigationMigration.migrate(database);
    }
}
