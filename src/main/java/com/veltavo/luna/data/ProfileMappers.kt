package com.veltavo.luna.data

import com.veltavo.plus.business.profile.domain.models.BusinessProfile
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.sonicclient.model.SProfile

/**
 * The backend's profile as the SDK's: its name, avatar, languages, kids (age-restricted) and PIN flags, and its
 * content restriction level as the [BusinessProfile] (description, name) the profile mapper hands on.
 */
internal fun SProfile.toLegacyProfile(): LegacyProfile = LegacyProfile(
    id = id.orEmpty(),
    name = profileName,
    avatar = avatarName.orEmpty(),
    isKidsProfile = ageRestricted,
    isLocked = pinRestricted == true,
    isPinProtected = pinRestricted == true,
    languages = languages,
    businessProfile = contentRestrictionLevel?.let { BusinessProfile(it.description.orEmpty(), it.name.orEmpty()) },
)

/** The fields of [profile] the backend takes back when it is saved. */
internal fun LegacyProfile.toSProfile(): SProfile = SProfile.newInstance(
    id = id,
    profileName = name,
    avatarName = avatar,
    ageRestricted = isKidsProfile,
    languages = languages,
)
