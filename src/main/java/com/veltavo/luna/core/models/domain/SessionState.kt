package com.veltavo.luna.core.models.domain

/** The user's session as analytics sees it: anonymous until a user is signed in. */
class SessionState(val isAnonymous: Boolean) {
    /** What the session may watch: an anonymous session is not authorized. */
    val accessStatus: AccessStatus get() = AccessStatus(isNotAuthorized = isAnonymous)

    companion object {
        fun from(authState: AuthState): SessionState = SessionState(isAnonymous = !authState.isLoggedIn)
    }
}

/** Whether the session is authorized to watch. */
class AccessStatus(val isNotAuthorized: Boolean)
