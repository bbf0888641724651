/*
 * Reads profiles from the Luna SDK's profile feature as RxJava Singles and converts each SDK
 * profile to the domain Profile with the to() mapper.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.profile.data.mappers.to
import com.veltavo.plus.common.profile.domain.models.Profile

import io.reactivex.Single

class LunaProfileDataSource(
    private val lunaSDK: LunaSdk,
    avatarLocalDataUseCase: AvatarLocalData
) {
    fun getProfileById(profileId: String): Single<Profile> =
        lunaSDK.profileFeature.getProfileById(profileId, true).map { profile -> profile.to() }

    /**
     * Fetches the currently selected profile instead of one by id, and maps it the same way.
     */
    fun getActiveProfile(): Single<Profile> =
        lunaSDK.profileFeature.getSelectedProfileCompat(true).map { profile -> profile.to() }

    companion object
}
