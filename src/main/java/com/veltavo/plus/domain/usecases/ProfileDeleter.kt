/*
 * Deletes a profile by id through LegacyProfileRepository and returns that repository's
 * Completable as is.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LegacyProfileRepository

class ProfileDeleter(
    private val profilesRepository: LegacyProfileRepository
) {

    fun deleteProfile(profileId: String): io.reactivex.Completable =
        profilesRepository.deleteProfile(profileId)
}
