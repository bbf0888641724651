package com.veltavo.luna.data.mappers

import com.veltavo.plus.business.profile.domain.models.BusinessProfile
import com.veltavo.sonicclient.model.SContentRestrictionLevels

/** Maps the backend's profile documents to the app's profile models. */
object ProfileMapper {
    /**
     * The content restriction levels as the level a kids profile gets: named after the oldest
     * level, described by the level names it allows (youngest first), as the kids summary shows them.
     */
    fun contentRestrictionLevelsMapper(): (SContentRestrictionLevels) -> BusinessProfile = { levels ->
        val names = levels.levels.orEmpty().sortedBy { it.minimumAge ?: 0 }.mapNotNull { it.name }
        BusinessProfile(names.joinToString(", "), names.lastOrNull().orEmpty())
    }
}
