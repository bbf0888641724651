package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2

internal class UpdateProfileUseCaseImpl(
    private val profileRepository: ProfileRepository2
) : UpdateProfileUseCase {
    /**
     * Both id and new name are passed unchanged; success or failure comes back as Result.
     */
    override suspend fun updateProfile(profileId: String, name: String): Result<Unit> {
        return profileRepository.updateProfile(profileId, name)
    }
}
