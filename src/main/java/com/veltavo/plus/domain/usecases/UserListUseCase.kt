/*
 * Fetches the user list from the Luna user feature, forwarding a possibly null user id unchanged.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.UserListItem
import com.veltavo.luna.features.UserFeature
import io.reactivex.Single

class UserListUseCase(private val userFeature: UserFeature) {

    fun fetchUserList(userId: String?): Single<List<UserListItem>> = userFeature.getUserList(userId)
}
