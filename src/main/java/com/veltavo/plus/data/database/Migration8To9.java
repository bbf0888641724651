/*
 * Upgrades the Room schema from version 8 to 9 by adding two non-null text columns, avatarImageUrl
 * and userId, to the profile table. Both ALTER statements are built from local name variables.
 * They run one after the other, each through the same dispatch on the database's type.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration8To9 extends androidx.room.migration.Migration {

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        String addAvatarColumnStatement;
        String addUserIdColumnStatement;
        String profileTableName = "profile";
        String avatarImageUrlColumnName = "avatarImageUrl";
        String userIdColumnName = "userId";

        // SQLite accepts a NOT NULL column added by ALTER TABLE only when it has a non-null
        // default, so every existing profile row gets an empty string here.
        addAvatarColumnStatement = "ALTER TABLE `" + profileTableName
                + "` ADD COLUMN `" + avatarImageUrlColumnName + "` TEXT NOT NULL DEFAULT ''";

        addUserIdColumnStatement = "ALTER TABLE `" + profileTableName
                + "` ADD COLUMN `" + userIdColumnName + "` TEXT NOT NULL DEFAULT ''";
        // Platform databases are routed through New Relic's instrumented execSQL
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(addAvatarColumnStatement);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, addAvatarColumnStatement);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(addUserIdColumnStatement);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, addUserIdColumnStatement);
        }

    }
}
