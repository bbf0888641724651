package com.veltavo.plus.data.repositories

import com.veltavo.luna.features.ProfileManager
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.profile.data.mappers.toProfile
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.model.AvatarData
import io.reactivex.Single

/**
 *
 * @property userFeature [UserFeature]
 * @property profileFeature [ProfileManager]
 *
 * @constructor
 * Lets the client manage legacy profiles.
 */
@Deprecated(
    "Use com.veltavo.plus.common.profile.domain.repositories.ProfileRepository",
    level = DeprecationLevel.WARNING
)
/**
 * Maps the SDK's legacy profile results to app models; every call returns the SDK's Rx type
 * mapped, and errors pass through unchanged.
 */
class LegacyProfileRepository(
    private val profileFeature: ProfileManager,
    private val userFeature: UserFeature,
) {
    /**
     * Creates a profile and returns it mapped to a [Profile].
     * @param profileName Name of the new profile.
     * @param avatarName Name of the new profile's avatar.
     * @param isRestricted Whether or not the profile should be restricted.
     *
     * @return Single of the new profile
     */
    fun createProfile(
        profileName: String,
        avatarName: String,
        isRestricted: Boolean?
    ) = profileFeature.createProfile(profileName, avatarName, isRestricted)
        .map {
            // Mapping runs only on success; an error from the create call skips this step.
            it.toProfile()
        }

    /**
     * Gets the profile list mapped to [AvatarData].
     *
     * @return Single with the list of [AvatarData].
     */
    fun getProfiles() = profileFeature.getProfileList()
        .flattenAsObservable { it }
        .map { avatar ->
            AvatarData.from(avatar)
        }
        .toList()

    /**
     * Gets the new profile as [AvatarData].
     *
     * @return Single containing the new profile's [AvatarData].
     */
    fun getNewProfile(): Single<AvatarData> = profileFeature.getActiveProfile().map { avatar ->
        AvatarData.from(avatar)
    }

    /**
     * Deletes a profile.
     *
     * @param profileId the id of the profile to delete.
     * @return a completable for the deletion.
     */
    fun deleteProfile(profileId: String) = profileFeature.deleteProfile(profileId)

    /**
     * Gets the legacy profiles mapped to [Profile], flagging the one whose id matches the
     * user's current profile id.
     *
     * @return Single containing the list of profiles.
     */
    fun getProfilesWithCurrentFlag() = profileFeature.legacyProfiles()
        .flattenAsObservable { profiles -> profiles }
        .map {
            // The current flag is computed per profile by comparing with the user's current
            // profile id. Exactly one entry is marked only when one id matches; if none match,
            // none is flagged.
            val profile = it.toProfile()
            // The current profile id is read again for every item, so a change in the middle of
            // the list could flag entries inconsistently.
            profile.markAsCurrent(userFeature.currentProfileId() == profile.id)
            profile
        }.toList()

    /**
     * Updates a profile.
     *
     * @param profile The new data for the profile.
     *
     * @return Single containing either the updated profile or an error
     */
    fun updateProfile(profile: LegacyProfile): Single<Profile> {
        // The SDK's error, if any, passes through unchanged, so callers see it in the Single.
        return profileFeature.updateProfile(profile).map { it.toProfile() }
    }
}
