package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.user.me.data.api.MeApi

/** The signed-in user's name as shown, or the failure to read the user. */
class GetUserNameUseCase(private val meApi: MeApi) {
    suspend fun execute(): Result<String> = meApi.getUser().map { it.displayName.orEmpty() }
}
