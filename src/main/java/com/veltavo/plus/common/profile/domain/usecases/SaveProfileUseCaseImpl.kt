/*
 * Saves a profile by passing it to the repository and returning the repository's Single of Profile
 * as is, with no mapping or extra error handling.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2

import io.reactivex.Single

internal class SaveProfileUseCaseImpl(
    private val profileRepository: ProfileRepository2
) : SaveProfileUseCase {
    override fun execute(profileData: Profile): Single<Profile> {
        return profileRepository.saveProfile(profileData)
    }
}
