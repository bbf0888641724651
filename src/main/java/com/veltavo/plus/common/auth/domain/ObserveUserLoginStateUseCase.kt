package com.veltavo.plus.common.auth.domain

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/** The user's sign-in state and each change of it, from the SDK's login feature. */
class ObserveUserLoginStateUseCase(private val lunaSdk: LunaSdk) {
    operator fun invoke(): Flow<AuthState> = lunaSdk.loginFeature.observeLoginState().asFlow()
}
