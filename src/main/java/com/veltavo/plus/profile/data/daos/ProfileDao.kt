/*
 * Defines local profile storage as suspend one-shot reads and writes plus Flow streams for live
 * updates. An active profile is selected by id. ProfileDaoReplacer composes the delete and insert
 * calls into a full replacement of the stored list.
 */
package com.veltavo.plus.profile.data.daos

import com.veltavo.plus.profile.data.models.Profile
import kotlinx.coroutines.flow.Flow

public interface ProfileDao {
    public abstract suspend fun deleteAllProfiles()

    /**
     * The return type is nullable, so callers must handle the case where no profile is active.
     */
    public abstract suspend fun getActiveProfile(): Profile?

    public abstract suspend fun getProfiles(): List<Profile>

    public abstract suspend fun insertProfiles(list: List<Profile>)

    public abstract fun observeHasProfiles(): Flow<Boolean>

    public abstract fun observeProfiles(): Flow<List<Profile>>

    public abstract fun observeActiveProfile(): Flow<Profile?>

    public abstract suspend fun setActiveProfileId(id: String)

    public abstract suspend fun hasProfiles(): Boolean

    public abstract suspend fun saveProfiles(profiles: List<Profile>)

    public object ProfileDaoReplacer {
        // Clears the stored profiles before inserting the new list
        public suspend fun replaceProfiles(dao: ProfileDao, profiles: List<Profile>) {
            dao.deleteAllProfiles()
            // With an empty list, nothing is left stored, because the delete has already run.
            dao.insertProfiles(profiles)
        }
    }
}
