package com.veltavo.luna.domain.usecases.user

import com.veltavo.plus.user.me.domain.models.domain.User

/**
 * Suspend fetch of the current user as a Result (the Kotlin form of UserMeUseCase.java, whose
 * Kotlin implementation overrides it as a suspend function).
 */
interface UserMeUseCase {
    suspend fun getMe(): Result<User>
}
