package com.veltavo.plus.user.me.data.api.models

/**
 * The signed-in user as the "me" API reads and updates it: the user id, the name shown and whether
 * the session is an anonymous (guest) one.
 */
data class UserProfile(
    val id: String,
    val displayName: String? = null,
    val anonymous: Boolean = false,
) {
    /** The id the user's downloads are kept under. */
    val userId: String get() = id

    /** A guest has no account of its own to own downloads. */
    fun isGuest(): Boolean = anonymous
}
