/*
 * Holds rating data, component type and display flags for one content rating; the view is shown by
 * default unless showContentRatingView is set to false.
 */
package com.veltavo.plus.legacy.contentrating.model

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

data class ContentRatingModel(
    val ratingsData: Pair<RatingSummary?, RatingDetails?>,
    val type: ComponentType,
    val showRating: Boolean,
    val showDescriptors: Boolean,
    val showContentRatingView: Boolean = true,
)
