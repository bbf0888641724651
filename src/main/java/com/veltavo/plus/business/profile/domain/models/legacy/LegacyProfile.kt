package com.veltavo.plus.business.profile.domain.models.legacy

import com.veltavo.plus.business.profile.domain.models.BusinessProfile

/**
 * A profile as the SDK's profile calls read and write it. This is the fullest of the profile
 * shapes (the mapper to [com.veltavo.plus.common.profile.domain.models.Profile] sets every field);
 * [userId] is the account the profile belongs to, which the mapper reads as [username].
 */
data class LegacyProfile @JvmOverloads constructor(
    val id: String = "",
    val name: String? = null,
    val lastName: String? = null,
    val avatar: String = "",
    val isDefault: Boolean? = null,
    val avatarId: Int? = null,
    val isKidsProfile: Boolean? = null,
    val profileType: String? = null,
    val maturityRating: Int? = null,
    val ageRating: Int? = null,
    val displayOrder: Int? = null,
    val accessLevel: Int? = null,
    val createdAt: Long? = null,
    val favorites: List<String>? = null,
    val isLocked: Boolean? = false,
    val isActive: Boolean = true,
    val businessProfile: BusinessProfile? = null,
    val isPinProtected: Boolean = false,
    val bio: String = "",
    val userId: String = "",
    /** The profile's languages (the backend's language tags). */
    val languages: List<String>? = null,
) {
    /** The account the profile belongs to, under the name the mapper reads it by. */
    val username: String get() = userId
}
