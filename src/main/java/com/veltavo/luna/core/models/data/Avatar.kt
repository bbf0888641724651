package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SAvatar

/** A picture a profile can have. */
data class Avatar(
    val id: String? = null,
    val displayName: String? = null,
    val isDefault: Boolean? = null,
    val imageUrl: String? = null,
    val category: String? = null,
) {
    companion object {
        /** The avatar of the backend's; none gives an avatar with no fields. */
        fun from(avatar: SAvatar?): Avatar = Avatar(id = avatar?.id, displayName = avatar?.name, imageUrl = avatar?.imageUrl)
    }
}
