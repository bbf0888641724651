package com.veltavo.luna.features

import com.veltavo.luna.core.models.domain.AuthState
import io.reactivex.Observable

/** The user's sign-in state and its changes. */
interface AuthFeature {
    fun currentAuthState(): AuthState

    fun authStateChanges(): Observable<AuthState>

    /** The signed-in user's token; empty when signed out. */
    fun getToken(): String
}
