/*
 * Checks a profile name before handing profile creation to LegacyProfileRepository, and returns
 * the result as a Single<Profile>.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.LunaException
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.data.repositories.LegacyProfileRepository
import io.reactivex.Single

class CreateProfileUseCase(
    private val profilesRepository: LegacyProfileRepository
) {
    fun createProfile(
        profileName: String,
        avatarName: String,
        isDefault: Boolean?
    ): Single<Profile> =
        when (profileName.isBlank()) {
            // A blank name, for example "" or "   ", fails the Single with a LunaException that
            // wraps an IllegalArgumentException, so the repository is not called. Any other name
            // goes through with avatarName and the nullable isDefault unchanged.
            true -> Single.error(LunaException("Profile Name cannot be blank", IllegalArgumentException()))
            else -> profilesRepository.createProfile(profileName, avatarName, isDefault)
        }
}
