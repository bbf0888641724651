/*
 * Reads avatars from LegacyProfileRepository, returning either all of them or the one whose id
 * matches a name, with the repository's new profile as the fallback for a missing name.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LegacyProfileRepository
import com.veltavo.plus.domain.model.AvatarData
import io.reactivex.Single

class AvatarFinder(
    private val profilesRepository: LegacyProfileRepository
) {

    fun getAvatars(): Single<List<AvatarData>> = profilesRepository.getProfiles()

    fun findAvatar(avatarName: String?): Single<AvatarData> =
        if (avatarName.isNullOrBlank()) {
            profilesRepository.getNewProfile()
        } else {
            // Emits the first avatar whose id equals the name; if none matches, firstOrError fails
            // with NoSuchElementException.
            getAvatars()
                .flattenAsObservable { it }
                .filter { it.matchesAvatarName(avatarName) }
                .firstOrError()
        }

    private fun AvatarData.matchesAvatarName(avatarName: String?) =
        this.id == avatarName
}
