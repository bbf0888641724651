package com.veltavo.luna.core.models.data

/** An entry of the user's list of terms on the backend: the id of the term. */
data class UserListItem(val id: String)
