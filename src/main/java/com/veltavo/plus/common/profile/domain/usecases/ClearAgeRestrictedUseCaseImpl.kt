/*
 * Implements the no-argument ProfileUnitUseCase by clearing the stored age restriction through the
 * repository; exceptions from the repository reach the caller.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.AgeRestrictedProfileRepository

internal class ClearAgeRestrictedUseCaseImpl(
    private val ageRestrictedProfileRepository: AgeRestrictedProfileRepository
) : ProfileUnitUseCase {

    override suspend fun execute() {
        ageRestrictedProfileRepository.clearAgeRestriction()
    }
}
