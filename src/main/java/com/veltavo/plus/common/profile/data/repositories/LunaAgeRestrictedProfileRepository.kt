package com.veltavo.plus.common.profile.data.repositories

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.profile.domain.repositories.AgeRestrictedProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The active profile's age restriction through the page SDK: a kids profile is the backend's
 * age-restricted one. The answer is kept for the profile it was read for until it is cleared.
 */
class LunaAgeRestrictedProfileRepository(private val lunaSdk: LunaSdk) : AgeRestrictedProfileRepository {
    @Volatile
    private var known: Pair<String, Boolean>? = null

    override suspend fun isAgeRestricted(): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val profileId = lunaSdk.userFeature.getCurrentProfileId()
            known?.takeIf { it.first == profileId }?.second
                ?: (lunaSdk.profileFeature.getSelectedProfileCompat(false).await().isKidsProfile == true)
                    .also { known = profileId to it }
        }
    }

    override suspend fun clearAgeRestriction() {
        known = null
    }
}
