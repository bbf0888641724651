package com.veltavo.plus.user.me.domain.models.domain

/** The signed-in user, as the user data source fetches it; only its id is read so far. */
data class User(val id: String)
