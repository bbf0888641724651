/*
 * Updates a profile through the repository and, only when that update succeeds, runs the profile
 * sync for the same id.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2
import com.veltavo.plus.profile.domain.ProfileSyncUseCase

internal class UpdateProfileUseCaseImpl(
    private val profileRepository: ProfileRepository2,
    private val profileSync: ProfileSyncUseCase
) : UpdateProfileUseCase {
    override suspend fun updateProfile(profileId: String, name: String?): Result<Unit> {
        // also returns the update Result unchanged, and a failed update skips the sync. An
        // exception thrown by the sync is not wrapped in the Result.
        return profileRepository.updateProfile(profileId, name).also { if (it.isSuccess) profileSync(profileId) }
    }
}
