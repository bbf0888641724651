package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.core.models.domain.UserLoginState
import io.reactivex.Observable

class GetLunaUserUseCase(
    private val lunaSDK: LunaSdk
) {

    /**
     * Exposes the SDK auth state stream (the login feature's, repeats dropped).
     */
    fun execute(): Observable<AuthState> =
        lunaSDK.loginFeature.observeLoginState()

    /** The same stream as signed in / signed out, as the account menu reads it. */
    fun observeLoginState(): Observable<UserLoginState> = execute().map { UserLoginState.from(it) }
}
