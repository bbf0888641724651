/*
 * Mapper output: the items to render, visibility and margin flags, and a random id generated anew
 * on every mapping.
 */
package com.veltavo.plus.legacy.contentrating.model

import com.veltavo.plus.components.presentation.models.ratings.RatingItem

data class ContentRatingStateModel(
    val ratingItems: List<RatingItem>,
    val showContentRatingView: Boolean,
    val noEndingMargin: Boolean,
    val id: String,
)
