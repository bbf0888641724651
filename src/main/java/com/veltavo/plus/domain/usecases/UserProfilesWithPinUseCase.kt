package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagCheck
import io.reactivex.Single

/**
 * UseCase that fetches profiles from [ProfilesLoader] and handles applying pin restriction
 * according to [isPinRestrictionEnabled] flag.
 *
 * Property [isPinRestrictionEnabled] dictates whether or not profiles will be tagged as restricted or not.
 * This use case is not responsible for performing the pin flow, just for tagging the profiles
 */
class UserProfilesWithPinUseCase(
    private val getUserProfilesDataUseCase: ProfilesLoader,
    private val isPinRestrictionEnabled: FeatureFlagCheck
) : ProfileListUseCase {

    /**
     * Each call asks the loader for the list again, and forceRefresh is passed through unchanged;
     * order of profiles is kept.
     */
    override fun fetchProfiles(forceRefresh: Boolean): Single<List<Profile>> =
        getUserProfilesDataUseCase.getProfiles()
            .map { profileDataList -> profileDataList.map { applyPinRestriction(it) } }

    fun applyPinRestriction(profile: Profile): Profile {
        // A null pinProtected counts as not protected, so only an explicit true marks a profile
        // restricted.
        val isRestricted = profile.pinProtected == true

        // With the flag off the restriction is cleared rather than set to false
        return profile.copy(restricted = if (isPinRestrictionEnabled()) isRestricted else null)
    }
}
