/*
 * Holds avatar details for the profile screens, built from a Luna Avatar through the companion
 * mappers.
 */
package com.veltavo.plus.domain.model

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Avatar

/**
 * Every field but layoutId may be null, and layoutId defaults to the avatar card layout.
 */
data class AvatarData(
    val id: String?,
    val displayName: String? = null,
    val isDefault: Boolean? = null,
    val imageUrl: String? = null,
    val category: String? = null,
    val layoutId: Int = R.layout.user_profile_avatar_card
) {

    companion object {

        /** The same mapping, under the name the profile repository calls it by. */
        fun from(avatarData: Avatar?): AvatarData = fromLunaData(avatarData)

        /**
         * A null avatar gives an AvatarData with every mapped field null, and the mapper never
         * sets layoutId, so it keeps the card default.
         */
        fun fromLunaData(avatarData: Avatar?): AvatarData {
            return AvatarData(
                id = avatarData?.id,
                displayName = avatarData?.displayName,
                isDefault = avatarData?.isDefault,
                imageUrl = avatarData?.imageUrl,
                category = avatarData?.category
            )
        }
    }
}
