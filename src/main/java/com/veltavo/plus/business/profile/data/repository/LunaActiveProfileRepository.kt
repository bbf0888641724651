package com.veltavo.plus.business.profile.data.repository

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.repository.ProfileRepository
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.domain.image.Image
import kotlinx.coroutines.rx2.await

/**
 * The profile that is watching now, as the toolbars and the downloads home show it: the page SDK's
 * selected profile. A failure to read it comes back inside the Result.
 */
class LunaActiveProfileRepository(private val profileDataSource: LunaProfileDataSource) : ProfileRepository {
    override suspend fun getProfile(): Result<Profile> = runCatching {
        profileDataSource.getActiveProfile().await().let {
            Profile(id = it.uniqueId, name = it.name, avatar = Image.ImageUrl(it.avatar), isKid = it.isKidsProfile == true)
        }
    }
}
