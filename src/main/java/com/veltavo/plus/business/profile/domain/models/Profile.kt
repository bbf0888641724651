package com.veltavo.plus.business.profile.domain.models

import com.veltavo.plus.domain.image.Image

/**
 * A profile of the signed-in account, as the toolbars and the downloads home show it.
 */
data class Profile(
    val id: String,
    val name: String? = null,
    val avatar: Image = Image.ImageUrl(""),
    val isKid: Boolean = false,
)
