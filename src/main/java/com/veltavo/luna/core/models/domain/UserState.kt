package com.veltavo.luna.core.models.domain

/** Whether a user is signed in. */
sealed class UserLoginState {
    object LoggedIn : UserLoginState()
    object LoggedOut : UserLoginState()

    val isLoggedIn: Boolean get() = this == LoggedIn

    companion object {
        fun from(authState: AuthState): UserLoginState = if (authState.isLoggedIn) LoggedIn else LoggedOut
    }
}

/** One entry of the remote config: its key and its value (JSON text). */
data class ConfigEntry(val key: String, val value: String)
