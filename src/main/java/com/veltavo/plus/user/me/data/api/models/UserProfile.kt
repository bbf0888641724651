package com.veltavo.plus.user.me.data.api.models

/**
 * The signed-in user as the "me" API reads and updates it: the user id, the name shown and
 * whether it is an anonymous (guest) user.
 */
data class UserProfile(
    val id: String,
    val displayName: String? = null,
    val anonymous: Boolean = false,
) {
    val userId: String get() = id

    fun isGuest(): Boolean = anonymous
}
