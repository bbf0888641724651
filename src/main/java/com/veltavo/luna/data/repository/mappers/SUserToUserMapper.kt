package com.veltavo.luna.data.repository.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.model.SUser

/** The backend's user as the app's [User]. */
class SUserToUserMapper : Mapper<SUser, User> {
    override fun map(param: SUser): User = User(param.id.orEmpty())
}
