/*
 * Reads profiles and avatars from the Sonic repository, and picks an avatar for a new profile.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.core.models.data.Avatar
import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Single

class ProfileAvatarUseCase(
    private val repository: SonicRepository,
) {

    /**
     * First avatar not used by any profile, or the default avatar.
     */
    fun getSelectedAvatar(): Single<Avatar> {
        // zip waits for both lists, and it fails if either source fails.
        return Single.zip(
            repository.getProfiles(),
            repository.getAvatars(),
            { profiles, avatars -> profiles to avatars },
        ).map { (profiles, avatars) ->
            val usedAvatars = profiles.mapNotNull { it.avatarId?.toString() }
            // When all avatars are in use the default one is taken, and otherwise the first. An
            // empty avatar list makes first() throw, which errors the Single.
            avatars.firstOrNull { it.id !in usedAvatars }
                ?: avatars.firstOrNull { it.isDefault == true }
                ?: avatars.first()
        }.map { Avatar.from(it) }
    }

    fun getAvatars(): Single<List<Avatar>> {
        return repository.getAvatars().flattenAsObservable { it }.map { Avatar.from(it) }.toList()
    }

    fun getProfiles(): Single<List<LegacyProfile>> {
        return repository.getProfiles()
    }

    fun getActiveProfile(): Single<LegacyProfile> {
        return repository.getActiveProfile()
    }

    fun getProfile(profileId: String): Single<LegacyProfile> {
        return repository.getProfile(profileId)
    }

}
