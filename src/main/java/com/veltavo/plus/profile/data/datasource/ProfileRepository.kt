/*
 * Implements ProfileApi on a local DAO. It converts stored entities to business Profile models and
 * back through the injected mappers. Suspend operations wrap DAO calls in try/catch and return
 * Result, reporting each caught exception with an operation tag and converting it through the
 * error mapper. Flow methods observe the DAO and check each emission. Their catch blocks report
 * the error and rethrow a mapped error, so collectors get exceptions rather than Results. Reads of
 * the full list require a non-empty store with exactly one current profile.
 */
package com.veltavo.plus.profile.data.datasource

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.business.profile.data.models.ProfileError
import com.veltavo.plus.business.profile.data.models.ProfileSelection
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.daos.ProfileDao
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class ProfileRepository(
    private val profileDao: ProfileDao,
    private val profileEntityToProfileMapper: Mapper<com.veltavo.plus.profile.data.models.Profile, Profile>,
    private val profileToProfileEntityMapper: Mapper<Profile, com.veltavo.plus.profile.data.models.Profile>,
    private val profileErrorMapper: Mapper<Throwable, ProfileError>,
    private val errorReporter: ErrorReporter
) : ProfileApi {

    /**
     * Deletes every stored profile. A DAO exception is reported under "deleteProfiles" and
     * returned as a mapped failure, never thrown.
     */
    override suspend fun clearProfiles(): Result<Unit> =
        try {
            profileDao.deleteAllProfiles()
            Result.success(Unit)
        } catch (e: Exception) {
            reportError(e, "deleteProfiles")
            Result.failure(profileErrorMapper.map(e))
        }

    override fun getProfileListFlow(): Flow<List<Profile>> =
        profileDao.observeProfiles().map { profiles ->
            when {
                // An empty list fails with NoProfiles. A list whose count of current entries is
                // not exactly one (zero or two, for example) fails with NoCurrentProfile. Either
                // throw ends the flow, because the catch below rethrows.
                profiles.isEmpty() -> throw ProfileError.NoProfiles
                profiles.count {
                    it.isCurrent()
                } != 1 -> throw ProfileError.NoCurrentProfile
            }

            profiles.map { profileEntityToProfileMapper.map(it) }
        }.catch { e ->
            reportError(e, "selectAllObservable")
            // mapError passes the NoProfiles or NoCurrentProfile thrown above through unchanged.
            // Any other throwable goes through the error mapper.
            throw mapError(e)
        }

    override suspend fun fetchProfiles(): Result<List<Profile>> =
        try {
            val profiles = profileDao.getProfiles()

            when {
                // Same checks as the flow above, but the outcome is returned as a Result instead
                // of thrown.
                profiles.isEmpty() -> Result.failure(ProfileError.NoProfiles)
                profiles.count {
                    it.isCurrent()
                } != 1 -> Result.failure(ProfileError.NoCurrentProfile)
                else -> Result.success(profiles.map { profileEntityToProfileMapper.map(it) })
            }
        } catch (e: Exception) {
            reportError(e, "selectAll")
            Result.failure(profileErrorMapper.map(e))
        }

    override fun getActiveProfileFlow(): Flow<ProfileSelection> =
        profileDao.observeActiveProfile()
            .distinctUntilChanged()
            .transformLatest { selectedProfile ->
                if (selectedProfile != null && selectedProfile.isSelected() == true) {
                    emit(
                        ProfileSelection.Selected(
                            profileEntityToProfileMapper.map(
                                selectedProfile
                            )
                        )
                    )
                } else {
                    // Offers all stored profiles so the caller can choose one. Empty lists are
                    // filtered out, so an empty store emits nothing here until profiles appear.
                    emitAll(
                        profileDao.observeProfiles()
                            .filter { it.isNotEmpty() }
                            .mapLatest { profiles ->
                                ProfileSelection.Profiles(profiles.map { profileEntityToProfileMapper.map(it) })
                            }
                    )
                }
            }.catch { e ->
                reportError(e, "getStoredProfilesState")
                // Unlike the other flows, every error here goes through the mapper, including a
                // ProfileError.
                throw profileErrorMapper.map(e)
            }

    override suspend fun fetchActiveProfile(): Result<Profile> =
        try {
            // Both queries run before the checks, so a failure in either is caught below. No
            // profiles and no active profile both yield NoCurrentProfile.
            val hasProfiles = profileDao.hasProfiles()
            val selectedProfile = profileDao.getActiveProfile()
            when {
                !hasProfiles -> Result.failure(ProfileError.NoCurrentProfile)
                selectedProfile == null -> Result.failure(ProfileError.NoCurrentProfile)
                else -> Result.success(profileEntityToProfileMapper.map(selectedProfile))
            }
        } catch (e: Exception) {
            reportError(e, "selectCurrentProfile")
            Result.failure(profileErrorMapper.map(e))
        }

    override suspend fun updateProfiles(profiles: List<Profile>): Result<Unit> =
        try {
            // Sends the mapped entities to insertProfiles. saveProfiles below uses the DAO's
            // saveProfiles instead, and any difference between them lies in the DAO.
            profileDao.insertProfiles(
                profiles.map { profileToProfileEntityMapper.map(it) }
            )
            Result.success(Unit)
        } catch (e: Exception) {
            reportError(e, "updateProfiles")
            Result.failure(profileErrorMapper.map(e))
        }

    override suspend fun saveProfiles(profiles: List<Profile>): Result<Unit> =
        try {
            profileDao.saveProfiles(profiles.map { profileToProfileEntityMapper.map(it) })
            Result.success(Unit)
        } catch (e: Exception) {
            reportError(e, "saveProfiles")
            Result.failure(profileErrorMapper.map(e))
        }

    override suspend fun deleteProfile(profileId: String): Result<Unit> =
        try {
            // Loads all profiles to confirm the id exists. An unknown id returns NoSelectedProfile
            // without writing. A known id is stored as the active profile id.
            if (profileDao.getProfiles().none { it.profileId() == profileId }) {
                Result.failure(ProfileError.NoSelectedProfile)
            } else {
                profileDao.setActiveProfileId(profileId)
                Result.success(Unit)
            }
        } catch (e: Exception) {
            reportError(e, "switchCurrent")
            Result.failure(profileErrorMapper.map(e))
        }

    /**
     * combine emits only after both sources have emitted once, then again on each change of
     * either. The empty-store check runs first.
     */
    override fun getSelectedProfileFlow(): Flow<Profile> =
        combine(
            profileDao.observeActiveProfile(),
            profileDao.observeHasProfiles()
        ) { selectedProfile, hasProfiles ->
            when {
                !hasProfiles -> throw ProfileError.NoCurrentProfile
                selectedProfile == null -> throw ProfileError.NoCurrentProfile
            }

            profileEntityToProfileMapper.map(selectedProfile)
        }.catch { e ->
            reportError(e, "selectCurrentProfileObservable")
            throw mapError(e)
        }

    private fun reportError(error: Throwable, location: String) {
        // Tags each handled exception with this class's simple name and the operation label.
        errorReporter.reportHandledException(
            error,
            mapOf(
                "source" to ProfileRepository::class.java.simpleName,
                "location" to location
            )
        )
    }

    private fun mapError(e: Throwable) =
        if (e is ProfileError) {
            e
        } else {
            profileErrorMapper.map(e)
        }
}
