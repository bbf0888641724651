package com.veltavo.plus.common.profile.domain.models

/**
 * A profile of the signed-in account as the profile screens show it; the list's "add a profile"
 * entry is a Profile of type [ProfileType.ADD]. [uniqueId] is the backend's profile id.
 */
data class Profile @JvmOverloads constructor(
    val userId: String? = null,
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
    var isCurrentProfile: Boolean = false,
    val position: Int = 0,
    var isSelected: Boolean = false,
    val type: ProfileType = ProfileType.EDIT,
    var mode: ProfileMode = ProfileMode.DEFAULT,
    val isActive: Boolean? = null,
    val isLocked: Boolean = false,
    val businessId: String? = null,
    val businessUserId: String? = null,
    val uniqueId: String = "",
    val bio: String? = null,
    /** Whether the profile is shown as PIN-restricted; null while the PIN restriction feature is off. */
    val restricted: Boolean? = null,
) {
    /** A locked profile is one protected by a PIN. */
    val pinProtected: Boolean get() = isLocked

    /** Flags the profile as the one the session watches as. */
    fun markAsCurrent(current: Boolean) {
        isCurrentProfile = current
    }

    /** The profile's id; blank for the add entry and placeholders. */
    val id: String get() = uniqueId
}
