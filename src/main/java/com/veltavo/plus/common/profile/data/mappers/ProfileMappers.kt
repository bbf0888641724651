package com.veltavo.plus.common.profile.data.mappers

import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.profile.domain.models.Profile

/** The SDK's profile as the app's [Profile] (see [ProfileMapper.toProfile]), with its languages. */
fun LegacyProfile.toProfile(): Profile = ProfileMapper.toProfile(this).copy(languages = languages)

/** The same mapping, under the name the profile data source calls it by. */
fun LegacyProfile.to(): Profile = toProfile()

/** The app's [Profile] as the SDK's profile (see [ProfileMapper.toLegacyProfile]), with its languages. */
fun Profile.toLegacyProfile(): LegacyProfile = ProfileMapper.toLegacyProfile(this).copy(languages = languages)
