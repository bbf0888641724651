/*
 * Answers the age-restriction question by delegating straight to the repository; its Result,
 * failure included, is returned unchanged.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.AgeRestrictedProfileRepository

internal class AgeRestrictionUseCaseImpl(
    private val ageRestrictedProfileRepository: AgeRestrictedProfileRepository
) : AgeRestrictionUseCase {

    override suspend fun isAgeRestricted(): Result<Boolean> {
        return ageRestrictedProfileRepository.isAgeRestricted()
    }
}
