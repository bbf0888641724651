package com.veltavo.plus.domain.usecases

import com.veltavo.plus.business.profile.domain.models.BusinessProfile
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository

/**
 * Implementation of ProfileUseCase that interacts with a chosen ProfileRepository implementation.
 */
class ActiveProfileUseCaseImpl(
    private val repository: ProfileRepository
) : ProfileUseCase {
    /**
     * Delegates directly, so success and failure come from the repository result as is.
     */
    override suspend fun loadProfile(): Result<BusinessProfile> = repository.getActiveProfile()
}
