/*
 * Bundles everything ContentRatingModelMapper needs in one value: the summary and details pair,
 * the pictorial flag state, the component type, and flags gating rating, descriptors and the view.
 */
package com.veltavo.plus.legacy.contentrating.mapper

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

data class ContentRatingStateModelMapperData(
    val ratingsData: Pair<RatingSummary?, RatingDetails?>,
    val pictorialRatingFlagState: PictorialRatingFlagState,
    val collectionType: ComponentType,
    val showRating: Boolean,
    val showDescriptors: Boolean,
    val showContentRatingView: Boolean,
)
