package com.veltavo.plus.user.me.data.api.models

/** The signed-in user as the "me" API reads and updates it: the user id and the name shown. */
data class UserProfile(
    val id: String,
    val displayName: String? = null,
)
