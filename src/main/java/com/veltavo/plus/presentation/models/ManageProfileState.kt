/*
 * Immutable snapshot of profile-management data. Its defaults describe the state before anything
 * is loaded.
 */
package com.veltavo.plus.presentation.models

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.domain.model.ChangeLanguageItem

data class ManageProfileState(
    val profilesDataLoaded:Boolean = false,
    val profilesData: List<Profile>? = null,
    val avatars: List<AvatarData>? = null,
    val showDeleteButton: Boolean = false,
    val avatarDataLoaded: Boolean = false,
    val avatarImageUrl: String = "",
    val changeLanguage: ChangeLanguageItem? = null
)
