package com.veltavo.plus.common.profile.domain.usecases

/**
 * Tells whether the active profile is age restricted.
 */
interface AgeRestrictionUseCase {
    suspend fun isAgeRestricted(): Result<Boolean>
}
