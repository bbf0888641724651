/*
 * Gives ExoPlayer's download components a SQLite database at version 1. The file name is the
 * partition name directly followed by a fixed suffix, so "user1" gives
 * "user1exoplayer_internal.db". onCreate and onUpgrade create no tables.
 */
package com.veltavo.player.downloadmanager.download.infrastructure

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.exoplayer2.database.DatabaseProvider

class DownloadDatabaseHelper(
    context: Context,
    partitionName: String
) : SQLiteOpenHelper(
    context.applicationContext,
    "${partitionName}exoplayer_internal.db",
    null,
    1
), DatabaseProvider {

    override fun onCreate(database: SQLiteDatabase) {}
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
