package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.luna.features.UserFeature
import kotlinx.coroutines.rx2.await

/** Whether the signed-in user is entitled (has an active subscription). */
class UserUseCase(private val userFeature: UserFeature) {
    suspend fun execute(): Result<Boolean> = runCatching { userFeature.userHasEntitlement().await() }
}
