package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Single

class CreateProfileUseCase(
    private val repository: SonicRepository,
) {
    /** Creates a profile of the account with [profileName], its avatar and whether it is a kids profile. */
    fun createProfile(profileName: String, avatarId: String?, isKidsProfile: Boolean?): Single<LegacyProfile> =
        repository.createProfile(profileName, avatarId, isKidsProfile)
}
