package com.veltavo.plus.presentation.ratings.models

/**
 * An item's age rating: its value and the agency (rating system) that gave it.
 */
data class RatingSummary(
    val rating: String? = null,
    val ratingAgency: String? = null,
    /** What the rating is given for (violence, language...), when the backend names it. */
    val descriptors: List<Descriptor>? = null,
) {
    data class Descriptor(val description: String?)
}
