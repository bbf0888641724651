/*
 * All access is hand-written SQL: query turns a cursor into Profile rows, read and observe wrap it
 * for one result or a flow tied to the table, and writes run their statements through execute
 * inside one transaction opened by write. The active profile is the first row whose selected
 * column is 1.
 */
package com.veltavo.plus.profile.data.daos

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.veltavo.plus.profile.data.models.Profile
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room access to the `profile` table (userId, profileId primary key, selected); the flows rerun
 * whenever the table changes. Exactly the selected row is the active profile.
 */
class ProfileDaoImpl(private val database: RoomDatabase) : ProfileDao {

    override suspend fun deleteAllProfiles() = write { execute("DELETE FROM `profile`") }

    override suspend fun getActiveProfile(): Profile? = read(SELECT_ACTIVE) { it.firstOrNull() }

    override suspend fun getProfiles(): List<Profile> = read(SELECT_ALL) { it }

    override suspend fun insertProfiles(list: List<Profile>) = write { insert(list) }

    override fun observeHasProfiles(): Flow<Boolean> = observe(SELECT_ALL) { it.isNotEmpty() }

    override fun observeProfiles(): Flow<List<Profile>> = observe(SELECT_ALL) { it }

    override fun observeActiveProfile(): Flow<Profile?> = observe(SELECT_ACTIVE) { it.firstOrNull() }

    override suspend fun setActiveProfileId(id: String) = write {
        // The comparison gives 1 for the row with this id and 0 for every other, so one statement
        // selects the new profile and clears the old; an unknown id leaves no row selected.
        execute("UPDATE `profile` SET `selected` = (`profileId` = ?)", id)
    }

    override suspend fun hasProfiles(): Boolean = read(SELECT_ALL) { it.isNotEmpty() }

    /** Replaces the stored list: rows absent from the new list are removed, in one transaction. */
    override suspend fun saveProfiles(profiles: List<Profile>) = write {
        execute("DELETE FROM `profile`")
        insert(profiles)
    }

    /**
     * A null selected flag is bound as SQL NULL, true as 1 and false as 0; a row whose key already
     * exists is replaced.
     */
    private fun insert(profiles: List<Profile>) = profiles.forEach {
        execute(
            "INSERT OR REPLACE INTO `profile` (`userId`,`profileId`,`selected`) VALUES (?,?,?)",
            it.userId(), it.profileId(), it.isSelected()?.let { selected -> if (selected) 1L else 0L }
        )
    }

    /**
     * SQLite parameters are numbered from 1, hence index + 1; Long values bind as integers, any
     * other non-null value as its toString text.
     */
    private fun execute(sql: String, vararg args: Any?) {
        database.compileStatement(sql).use { statement ->
            args.forEachIndexed { index, arg ->
                when (arg) {
                    null -> statement.bindNull(index + 1)
                    is Long -> statement.bindLong(index + 1, arg)
                    else -> statement.bindString(index + 1, arg.toString())
                }
            }
            statement.executeUpdateDelete()
        }
    }

    private suspend fun write(block: () -> Unit) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                block()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    private suspend fun <R> read(sql: String, result: (List<Profile>) -> R): R =
        CoroutinesRoom.execute(database, false, Callable { result(query(sql)) })

    private fun <R> observe(sql: String, result: (List<Profile>) -> R): Flow<R> =
        CoroutinesRoom.createFlow(database, false, arrayOf("profile"), Callable { result(query(sql)) })

    /**
     * The query is acquired with zero bind arguments, so only the constant queries below fit here.
     */
    private fun query(sql: String): List<Profile> =
        database.query(RoomSQLiteQuery.acquire(sql, 0), null).use { cursor -> cursor.profiles() }

    private fun Cursor.profiles(): List<Profile> {
        val userId = getColumnIndexOrThrow("userId")
        val profileId = getColumnIndexOrThrow("profileId")
        val selected = getColumnIndexOrThrow("selected")
        // count only sizes the list; the loop reads from the cursor's start, and a null selected
        // column stays null rather than false.
        val profiles = ArrayList<Profile>(count)
        while (moveToNext()) {
            profiles.add(
                Profile(
                    getString(userId),
                    getString(profileId),
                    if (isNull(selected)) null else getLong(selected) != 0L
                )
            )
        }
        return profiles
    }

    private companion object {
        const val SELECT_ALL = "SELECT * FROM `profile`"
        /**
         * LIMIT 1 keeps the read to one row even if several are marked selected.
         */
        const val SELECT_ACTIVE = "SELECT * FROM `profile` WHERE `selected` = 1 LIMIT 1"
    }
}
