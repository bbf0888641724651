package com.veltavo.luna.core.models.data

/** A profile picture the backend offers: its id, name, picture and category; one is the default. */
data class Avatar(
    val id: String? = null,
    val displayName: String? = null,
    val isDefault: Boolean? = null,
    val imageUrl: String? = null,
    val category: String? = null,
)
