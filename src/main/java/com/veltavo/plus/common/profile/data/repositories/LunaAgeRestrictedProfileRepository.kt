package com.veltavo.plus.common.profile.data.repositories

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.profile.domain.repositories.AgeRestrictedProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whether the session's selected profile is age restricted, asked of the page SDK once and kept
 * until [clearAgeRestriction] drops it (the next question asks again).
 */
class LunaAgeRestrictedProfileRepository(private val lunaSdk: LunaSdk) : AgeRestrictedProfileRepository {
    @Volatile
    private var known: Boolean? = null

    override suspend fun isAgeRestricted(): Result<Boolean> = known?.let { Result.success(it) }
        ?: withContext(Dispatchers.IO) {
            runCatching {
                val user = lunaSdk.userFeature
                val id = user.getCurrentProfileId()
                user.getProfiles().first { it.id == id }.ageRestricted == true
            }
        }.onSuccess { known = it }

    override suspend fun clearAgeRestriction() {
        known = null
    }
}
