package com.veltavo.plus.profile.domain

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mediators.ProfileMediator
import com.veltavo.plus.business.profile.data.models.Profile
import kotlinx.coroutines.rx2.await

/**
 * Fills the stored profiles (ProfileApi: read by the downloads, the session timer and the payment
 * check) from the signed-in account's profiles in the page SDK when the mediator says a sync is
 * needed, [activeProfileId] the stored active one; otherwise only makes [activeProfileId] active.
 * Without an id (a start or sign-in, where no switch names one) the session's selected profile is it.
 */
class ProfileSyncUseCase(
    private val lunaSdk: LunaSdk,
    private val profileApi: ProfileApi,
    private val profileMediator: ProfileMediator
) {
    suspend operator fun invoke(activeProfileId: String? = null): Result<Unit> = runCatching {
        val activeId = activeProfileId ?: lunaSdk.userFeature.getCurrentProfileId()
        if (profileMediator.isSyncRequired()) {
            val userId = lunaSdk.userFeature.getUserId()
            val profiles = lunaSdk.profileFeature.legacyProfiles().await()
            profileApi.saveProfiles(profiles.map { Profile(userId, it.id, it.id == activeId) }).getOrThrow()
        } else {
            // ProfileApi's deleteProfile sets the active id (ProfileDao.setActiveProfileId).
            profileApi.deleteProfile(activeId).getOrThrow()
        }
    }
}
