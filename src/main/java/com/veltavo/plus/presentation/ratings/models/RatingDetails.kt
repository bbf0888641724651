package com.veltavo.plus.presentation.ratings.models

/**
 * The user rating shown beside an item: its label and how many ratings it is built from.
 */
data class RatingDetails(
    val ratingValue: String? = null,
    val ratingCount: String? = null
)
