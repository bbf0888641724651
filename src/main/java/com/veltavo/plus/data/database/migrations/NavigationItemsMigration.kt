package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The navigation items step of version 16 to 17, run once both navigation tables exist: the
 * fallback items are looked up by their parent item (the foreign key's cascades), so that column
 * gets its index.
 */
class NavigationItemsMigration : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_navigation_fallback_items_navigationItemId` " +
                "ON `navigation_fallback_items` (`navigationItemId`)"
        )
    }
}
