package com.veltavo.plus.business.profile.domain.models

/** A profile as the business rules see it: its id and its name. */
data class BusinessProfile(val businessId: String, val name: String) {
    /** The profile's line under its name: its id. */
    val description: String get() = businessId

    /** The user the profile belongs to in the business, as the profile mapper reads [name]. */
    val businessUserId: String get() = name
}
