package com.veltavo.plus.user.me.data.api.models

/**
 * The user as the "me" API reads and updates it: the user id, the name shown, and whether it is
 * the anonymous (guest) user of a signed-out session.
 */
data class UserProfile(
    val id: String,
    val displayName: String? = null,
    val isAnonymous: Boolean = false,
) {
    /** The user's id, under the name the downloads read it by. */
    val userId: String get() = id

    /** A guest has no account of its own (nothing is kept for it, such as downloads). */
    fun isGuest(): Boolean = isAnonymous
}
