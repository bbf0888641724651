package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Avatar
import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.DeleteProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileAvatarUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.SaveProfileUseCase
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Completable as b
import io.reactivex.Single as c0
import kotlin.ReplaceWith

/**
 * Profile facade that forwards each call to a use case. The ProfileUseCase members are delegated
 * to switchUserProfileUseCase.
 */
class ProfileManager(
    private val getProfilesUseCase: ProfileAvatarUseCase,
    private val updateProfileUseCase: SaveProfileUseCase,
    private val createProfileUseCase: CreateProfileUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val switchUserProfileUseCase: ProfileUseCase
) : BaseFeature<Unit>(), ProfileUseCase by switchUserProfileUseCase {

    init {
        // Takes no configuration, so it initializes itself on construction.
        initialize(Unit)
    }

    fun createProfile(profileName: String, avatarId: String?, isKidsProfile: Boolean?): c0<LegacyProfile> =
        createProfileUseCase.createProfile(profileName, avatarId, isKidsProfile)

    fun deleteProfile(profileId: String): b =
        deleteProfileUseCase.deleteProfile(profileId)

    fun getActiveProfile(): c0<Avatar> = getProfilesUseCase.getSelectedAvatar()

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith(expression = "getProfile(profileId: String)")
    )
    /**
     * invalidateCache is ignored. The lookup always goes through getProfile.
     */
    fun getProfileById(profileId: String, invalidateCache: Boolean): c0<LegacyProfile> =
        getProfilesUseCase.getProfile(profileId)

    fun getProfileList(): c0<List<Avatar>> = getProfilesUseCase.getAvatars()

    fun legacyProfiles(): c0<List<LegacyProfile>> = getProfilesUseCase.getProfiles()

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith(expression = "getSelectedProfile()")
    )
    /**
     * This deprecated method and getSelectedProfileCompat both return the same getActiveProfile
     * result.
     */
    fun getSelectedProfile(): c0<LegacyProfile> = getProfilesUseCase.getActiveProfile()

    /**
     * The make flag has no effect on the result.
     */
    fun getSelectedProfileCompat(make: Boolean): c0<LegacyProfile> = getProfilesUseCase.getActiveProfile()

    fun updateProfile(profile: LegacyProfile): c0<LegacyProfile> =
        updateProfileUseCase.saveProfile(profile)
}
