package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.AuthState
import io.reactivex.Observable as t

class GetLunaUserUseCase(
    private val lunaSDK: LunaSdk
) {

    /**
     * Exposes the SDK auth state stream, converted by K().
     */
    fun execute(): t<AuthState> =
        lunaSDK.observeAuthState().K()
}
