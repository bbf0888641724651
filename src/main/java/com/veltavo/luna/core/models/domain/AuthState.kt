package com.veltavo.luna.core.models.domain

/** Whether a user is signed in; Initializing until the session is known. */
sealed class AuthState {
    object Initializing : AuthState()
    object LoggedIn : AuthState()
    object LoggedOut : AuthState()

    /** Whether a user is signed in. */
    val isLoggedIn: Boolean get() = this == LoggedIn
}
