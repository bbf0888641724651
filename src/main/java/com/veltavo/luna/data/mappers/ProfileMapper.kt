package com.veltavo.luna.data.mappers

import com.veltavo.plus.business.profile.domain.models.BusinessProfile
import com.veltavo.sonicclient.model.SContentRestrictionLevels

/** Maps the backend's profile documents to the app's profile models. */
object ProfileMapper {
    /** The content restriction levels as a profile: the document's id, and the level names (youngest first) joined by commas. */
    fun contentRestrictionLevelsMapper(): (SContentRestrictionLevels) -> BusinessProfile = { levels ->
        BusinessProfile(
            levels.id.orEmpty(),
            levels.levels.orEmpty().sortedBy { it.minimumAge ?: 0 }.mapNotNull { it.name }.joinToString(","),
        )
    }
}
