/*
 * Loads profiles carrying the current-profile flag from LegacyProfileRepository, appends an
 * ADD-type placeholder unless told not to, and caps the number of entries in the emitted list.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.data.repositories.LegacyProfileRepository
import io.reactivex.Single

class ProfilesLoader(
    private val profilesRepository: LegacyProfileRepository
) {

    fun getProfiles(withoutAddProfile: Boolean = false): Single<List<Profile>> {
        var profilesObs = profilesRepository.getProfilesWithCurrentFlag()
            .flattenAsObservable { it }

        if (!withoutAddProfile) {
            // Appends an 'Add a profile' entry; the list is capped at MAX_NUMBER_OF_PROFILES entries including it
            profilesObs = profilesObs.concatWith(
                Single.just(
                    Profile(
                        type = ProfileType.ADD,
                        userId = "",
                    )
                )
            )
        }

        // The placeholder is concatenated last, so take(5) counts it: three stored profiles give
        // three plus ADD, while five stored profiles push ADD out.
        return profilesObs
            .take(MAX_NUMBER_OF_PROFILES)
            .toList()
    }

    companion object {
        private const val MAX_NUMBER_OF_PROFILES = 5L
    }
}
