/*
 * Room calls createOpenHelper when it builds the database; on a new file the helper's delegate
 * runs every statement in CREATE, and on each open it records the database and starts invalidation
 * tracking. TABLES is the one list shared by dropping, clearing and the invalidation tracker, so a
 * new table needs an entry there as well as a statement in CREATE. All DAO properties but
 * configDao are lazy, so each implementation is built on first read and then reused.
 */
package com.veltavo.plus.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.veltavo.plus.config.data.persistence.daos.ConfigDao
import com.veltavo.plus.downloads.downloader.data.persistence.dao.PlaybackProgressDao
import com.veltavo.plus.downloads.downloader.data.persistence.dao.PlaybackProgressDaoImpl
import com.veltavo.plus.events.data.persistence.daos.DownloadEventsDao
import com.veltavo.plus.events.data.persistence.daos.EventDao
import com.veltavo.plus.navigation.data.persistence.daos.NavigationDao
import com.veltavo.plus.profile.data.daos.ProfileDao
import com.veltavo.plus.profile.data.daos.ProfileDaoImpl
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDao
import com.veltavo.plus.user.entitlements.data.daos.UserEntitlementsDaoImpl
import com.veltavo.plus.user.me.data.daos.MeDao
import com.veltavo.plus.user.playerattributes.data.daos.PlayerAttributesDao

/**
 * The app database's Room implementation (what Room's processor would generate): it creates the
 * tables of the DAOs the app runs, in the columns their implementations bind and read, and hands
 * out one instance of each DAO. The config DAO has no implementation: nothing reads it.
 */
@Suppress("ClassName")
internal class DiscoveryPlusDatabase_Impl : DiscoveryPlusDatabase() {

    /**
     * A getter rather than a lazy, so every read throws UnsupportedOperationException again.
     */
    override val configDao: ConfigDao
        get() = throw UnsupportedOperationException("The app database has no ConfigDao implementation")
    /**
     * by lazy builds the DAO on first read and returns that same object afterwards;
     * DownloadEventsDao is given this database.
     */
    override val eventsDao: EventDao by lazy { DownloadEventsDao(this) }
    /**
     * The navigation, player attributes and me DAOs are anonymous objects that implement no
     * members themselves, and no table of theirs is in TABLES or CREATE.
     */
    override val navigationDao: NavigationDao by lazy { object : NavigationDao {} }
    override val playerAttributesDao: PlayerAttributesDao by lazy { object : PlayerAttributesDao {} }
    override val profileDao: ProfileDao by lazy { ProfileDaoImpl(this) }
    override val downloadDao: PlaybackProgressDao by lazy { PlaybackProgressDaoImpl(this) }
    override val entitlementsDao: EntitlementsDao by lazy { UserEntitlementsDaoImpl(this) }
    override val meDao: MeDao by lazy { object : MeDao {} }

    /**
     * The helper comes from the configuration's factory, named by config.name, with RoomOpenHelper
     * as its callback, so Room's create, upgrade and open steps all go through the delegate below.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION is the version a new file is created at and the one an older file is upgraded to
        // through the registered migrations.
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            // Runs only when the file is new; every statement uses IF NOT EXISTS, so a table
            // already present is left as it is.
            override fun createAllTables(db: SupportSQLiteDatabase) = CREATE.forEach(db::execSQL)

            // Used when Room recreates the database, as on a destructive migration; only the
            // tables named in TABLES are dropped.
            override fun dropAllTables(db: SupportSQLiteDatabase) =
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // The open database is stored in RoomDatabase's mDatabase first, then the invalidation
            // tracker is prepared on that same database.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        // IDENTITY is passed as both the identity hash and the legacy hash, which RoomOpenHelper
        // keeps in room_master_table and compares on each open.
        val callback = RoomOpenHelper(config, delegate, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Invalidation tracking covers only the names in TABLES; the two empty maps mean no shadow
     * tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    /**
     * Deletes every row of each table in TABLES but keeps the tables themselves, working directly
     * on the writable database.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
    }

    private companion object {
        /** The schema version the last migration (21 to 22) leaves. */
        const val VERSION = 22
        /**
         * Room writes this into a new file and checks it on every open, so an existing file that
         * holds another value is refused.
         */
        const val IDENTITY = "discovery_plus_22"
        val TABLES = arrayOf(
            "profile", "offline_playback_progress", "download_events_metadata", "tracked_download_events",
            "user_entitlements",
        )
        /**
         * The composite key of offline_playback_progress allows one row per user, profile and
         * asset: saving progress for userId u, profileId p and assetId a twice hits the same key.
         */
        val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `profile` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, " +
                "`selected` INTEGER, PRIMARY KEY(`profileId`))",
            // As Migration20To21 and Migration21To22 create them.
            "CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, " +
                "`assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                "PRIMARY KEY(`userId`, `profileId`, `assetId`))",
            "CREATE TABLE IF NOT EXISTS `download_events_metadata` (`contentId` TEXT NOT NULL, `videoId` TEXT NOT NULL, " +
                "`downloadId` TEXT NOT NULL, PRIMARY KEY(`contentId`))",
            "CREATE TABLE IF NOT EXISTS `tracked_download_events` (`key` TEXT NOT NULL, `videoId` TEXT NOT NULL, " +
                "`downloadId` TEXT NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `user_entitlements` (`primaryKey` INTEGER NOT NULL, " +
                "`hasActiveAcquiredCapabilities` INTEGER NOT NULL, `hasExpiredAcquiredCapabilities` INTEGER NOT NULL, " +
                "`hasOfflineViewings` INTEGER NOT NULL, `adStrategy` TEXT, PRIMARY KEY(`primaryKey`))",
        )
    }
}
