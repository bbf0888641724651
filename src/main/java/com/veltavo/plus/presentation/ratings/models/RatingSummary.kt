package com.veltavo.plus.presentation.ratings.models

/**
 * An item's age rating: its value and the agency (rating system) that gave it.
 */
data class RatingSummary(
    val rating: String? = null,
    val ratingAgency: String? = null
)
