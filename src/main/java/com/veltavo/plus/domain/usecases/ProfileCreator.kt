/*
 * Builds a LegacyProfile from an id, name and avatar and returns the Single that the repository's
 * updateProfile gives for it.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.LunaException
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.data.repositories.LegacyProfileRepository
import io.reactivex.Single

class ProfileCreator(
    private val profilesRepository: LegacyProfileRepository
) {

    fun createProfile(profileId: String, profileName: String, avatarName: String): Single<Profile> {
        // A blank name or avatar returns an errored Single holding a LunaException, so the
        // repository is never called.
        if (profileName.isBlank() || avatarName.isBlank()) {
            return Single.error(LunaException("Profile Name or Avatar Name cannot be blank", Throwable()))
        }
        // lastName and userId are always set to empty strings.
        val profile = LegacyProfile(
            profileId,
            profileName,
            avatar = avatarName,
            lastName = "",
            userId = ""
        )
        return profilesRepository.updateProfile(profile)
    }

}
