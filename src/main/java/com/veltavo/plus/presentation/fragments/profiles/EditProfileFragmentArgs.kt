package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The edit-profile destination's arguments, read from the keys that
 * [ManageProfilesNavDirections.ManageProfilesToEditProfileAction] puts. A missing text is empty,
 * a missing flag false; the content restriction level (title and subtitle) may be absent.
 */
data class EditProfileFragmentArgs(
    val profileId: String,
    val profileName: String,
    val avatarId: String,
    val languageCode: String,
    val isKidsProfile: Boolean,
    val isRestricted: Boolean,
    val showDeleteButton: Boolean,
    val profileTitle: String,
    val profileSubtitle: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            return EditProfileFragmentArgs(
                profileId = bundle.getString("profile_id").orEmpty(),
                profileName = bundle.getString("profile_name").orEmpty(),
                avatarId = bundle.getString("avatar_name").orEmpty(),
                languageCode = bundle.getString("language").orEmpty(),
                isKidsProfile = bundle.getBoolean("ageRestricted"),
                isRestricted = bundle.getBoolean("pinRestricted"),
                showDeleteButton = bundle.getBoolean("isDeletable"),
                profileTitle = bundle.getString("contentRestrictionLevelName").orEmpty(),
                profileSubtitle = bundle.getString("contentRestrictionLevelDescription")
            )
        }
    }
}
