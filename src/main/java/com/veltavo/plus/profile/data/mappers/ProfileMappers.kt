package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.business.profile.data.models.ProfileError
import com.veltavo.plus.kotlin.mapper.Mapper
import java.io.IOException
import com.veltavo.plus.profile.data.models.Profile as ProfileEntity

/** A stored row as the profile the data layer hands out. */
class ProfileEntityMapper : Mapper<ProfileEntity, Profile> {
    override fun map(param: ProfileEntity): Profile =
        Profile(userId = param.userId(), profileId = param.profileId(), isActive = param.isSelected())
}

/** A profile as the row that stores it. */
class ProfileToEntityMapper : Mapper<Profile, ProfileEntity> {
    override fun map(param: Profile): ProfileEntity =
        ProfileEntity(param.userId, param.profileId, param.isActive)
}

/** A failure of the profile store as a ProfileError: I/O is Network, anything else Unknown. */
class ProfileErrorMapper : Mapper<Throwable, ProfileError> {
    override fun map(param: Throwable): ProfileError = when (param) {
        is ProfileError -> param
        is IOException -> ProfileError.Network
        else -> ProfileError.Unknown(param)
    }
}
