package com.veltavo.plus.common.auth.domain

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.AuthState

/** The user's sign-in state now, as the SDK's login feature knows it. */
class GetUserLoginStateUseCase(private val lunaSdk: LunaSdk) {
    operator fun invoke(): AuthState = lunaSdk.loginFeature.getLoginState()

    fun execute(): AuthState = invoke()

    fun getLoginState(): AuthState = invoke()
}
