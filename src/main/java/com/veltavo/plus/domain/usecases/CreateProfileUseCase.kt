package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.LunaException
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.data.repositories.LegacyProfileRepository
import io.reactivex.Single as c0

/**
 * Rejects blank names before calling the repository.
 */
class CreateProfileUseCase(
    private val profilesRepository: LegacyProfileRepository
) {
    fun createProfile(
        profileName: String,
        avatarName: String,
        isDefault: Boolean?
    ): c0<Profile> =
        when (profileName.isBlank()) {
            // Whitespace-only names fail too, because isBlank is used. The error is returned as a
            // failed stream, not thrown.
            true -> c0.error(LunaException("Profile Name cannot be blank", IllegalArgumentException()))
            else -> profilesRepository.createProfile(profileName, avatarName, isDefault)
        }
}
