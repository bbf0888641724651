package com.veltavo.plus.business.profile.domain.usecases

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.repository.ProfileRepository

/** The profile that is watching now, or the failure to read it. */
class GetActiveProfile(private val profileRepository: ProfileRepository) {
    suspend operator fun invoke(): Result<Profile> = profileRepository.getProfile()

    suspend fun execute(): Result<Profile> = invoke()
}
