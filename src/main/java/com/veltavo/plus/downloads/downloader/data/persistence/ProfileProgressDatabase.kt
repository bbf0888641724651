package com.veltavo.plus.downloads.downloader.data.persistence

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The stored profiles and the offline playback positions (the tables of ProfileDaoImpl and
 * PlaybackProgressDaoImpl). The app database that declares both DAOs (DiscoveryPlusDatabase) is
 * not built yet; until it is, the two DAOs keep their rows here.
 */
abstract class ProfileProgressDatabase : RoomDatabase() {
    companion object {
        fun create(context: Context): ProfileProgressDatabase =
            Room.databaseBuilder(context, ProfileProgressDatabase::class.java, "profile_progress.db").build()
    }
}

/** The database's Room implementation: creates its two tables on first open. */
@Suppress("ClassName")
class ProfileProgressDatabase_Impl : ProfileProgressDatabase() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `profile` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, " +
                        "`selected` INTEGER, PRIMARY KEY(`profileId`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, " +
                        "`profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `profile`")
                db.execSQL("DROP TABLE IF EXISTS `offline_playback_progress`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        val callback = RoomOpenHelper(config, delegate, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "profile", "offline_playback_progress")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `profile`")
        db.execSQL("DELETE FROM `offline_playback_progress`")
    }

    private companion object {
        const val VERSION = 1
        const val IDENTITY = "profile_progress_1"
    }
}
