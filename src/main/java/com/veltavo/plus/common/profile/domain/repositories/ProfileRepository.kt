package com.veltavo.plus.common.profile.domain.repositories

import com.veltavo.plus.business.profile.domain.models.BusinessProfile

/** Where the active profile comes from (ActiveProfileUseCaseImpl); a failure comes back inside the Result. */
interface ProfileRepository {
    suspend fun getActiveProfile(): Result<BusinessProfile>
}
