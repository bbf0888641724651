/*
 * Acts as a facade for profile operations: each method forwards to one injected use case and
 * returns its Single or Completable as is. No caching or scheduling happens here. It initializes
 * itself with Unit on construction. It also exposes ProfileUseCase's members by delegating them to
 * switchUserProfileUseCase. Avatar reads and legacy-profile reads both go through the same
 * ProfileAvatarUseCase.
 */
package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Avatar
import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.DeleteProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileAvatarUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.SaveProfileUseCase
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.ReplaceWith

class ProfileManager(
    private val getProfilesUseCase: ProfileAvatarUseCase,
    private val updateProfileUseCase: SaveProfileUseCase,
    private val createProfileUseCase: CreateProfileUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val switchUserProfileUseCase: ProfileUseCase
) : BaseFeature<Unit>(), ProfileUseCase by switchUserProfileUseCase {

    init {
        initialize(Unit)
    }

    /**
     * avatarId and isKidsProfile may be null and are passed on unchanged; the created profile
     * arrives through the Single.
     */
    fun createProfile(profileName: String, avatarId: String?, isKidsProfile: Boolean?): Single<LegacyProfile> =
        createProfileUseCase.createProfile(profileName, avatarId, isKidsProfile)

    /**
     * Emits no value; success or failure is reported only through the Completable.
     */
    fun deleteProfile(profileId: String): Completable =
        deleteProfileUseCase.deleteProfile(profileId)

    /**
     * Yields the selected Avatar model, while getSelectedProfile yields the active profile in its
     * LegacyProfile form from the same use case.
     */
    fun getActiveProfile(): Single<Avatar> = getProfilesUseCase.getSelectedAvatar()

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith(expression = "getProfile(profileId: String)")
    )
    fun getProfileById(profileId: String, invalidateCache: Boolean): Single<LegacyProfile> =
        getProfilesUseCase.getProfile(profileId)

    /**
     * Avatar models for listing; legacyProfiles returns the same profiles as LegacyProfile
     * objects.
     */
    fun getProfileList(): Single<List<Avatar>> = getProfilesUseCase.getAvatars()

    fun legacyProfiles(): Single<List<LegacyProfile>> = getProfilesUseCase.getProfiles()

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith(expression = "getSelectedProfile()")
    )
    fun getSelectedProfile(): Single<LegacyProfile> = getProfilesUseCase.getActiveProfile()

    fun getSelectedProfileCompat(make: Boolean): Single<LegacyProfile> = getProfilesUseCase.getActiveProfile()

    /**
     * The Single emits the profile as returned by the save use case.
     */
    fun updateProfile(profile: LegacyProfile): Single<LegacyProfile> =
        updateProfileUseCase.saveProfile(profile)
}
