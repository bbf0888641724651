/*
 * Saves a legacy profile through the Sonic repository and emits the profile that the repository
 * returns.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Single

class SaveProfileUseCase(
    private val repository: SonicRepository,
) {

    fun saveProfile(profile: LegacyProfile): Single<LegacyProfile> {
        return repository.saveProfile(profile)
    }
}
