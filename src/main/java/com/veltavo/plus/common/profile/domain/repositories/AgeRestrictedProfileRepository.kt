package com.veltavo.plus.common.profile.domain.repositories

/**
 * Reads and clears the age restriction of the active profile; failures come back inside Result.
 */
interface AgeRestrictedProfileRepository {
    suspend fun isAgeRestricted(): Result<Boolean>

    suspend fun clearAgeRestriction()
}
