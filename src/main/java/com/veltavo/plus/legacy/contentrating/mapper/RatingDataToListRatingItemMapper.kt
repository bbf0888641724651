/*
 * Formats a summary and details pair into a ContentRatingResult, taking the receiver type from
 * CollectionTypeToReceiverTypeMapper. ContentRatingModelMapper calls this first and branches on
 * the result's shape.
 */
package com.veltavo.plus.legacy.contentrating.mapper

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState
import com.veltavo.plus.legacy.contentrating.util.ContentRatingFormatter
import com.veltavo.plus.legacy.contentrating.util.ContentRatingResult
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

internal class RatingDataToListRatingItemMapper(
    private val collectionTypeToReceiverTypeMapper: CollectionTypeToReceiverTypeMapper
) {
    fun mapToContentRating(
        ratingsData: Pair<RatingSummary?, RatingDetails?>,
        pictorialRatingFlagState: PictorialRatingFlagState,
        collectionType: ComponentType
    ): ContentRatingResult {
        val rating = ratingsData.first
        val ratingDetails = ratingsData.second
        // Both halves of the pair must be present; if either is null the formatter is skipped and
        // EmptyRatings is returned, which the model mapper turns into a hidden view.
        val contentRatings = if (rating != null && ratingDetails != null) {
            // The pictorial flag is passed only in the PictorialFlagData state; Hidden and
            // Unavailable both pass null.
            ContentRatingFormatter.format(
                summary = rating,
                details = ratingDetails,
                pictorialRatingFlag = (pictorialRatingFlagState as? PictorialRatingFlagState.PictorialFlagData)?.pictorialFlag,
                receiverType = collectionTypeToReceiverTypeMapper.map(collectionType)
            )
        } else {
            ContentRatingResult.EmptyRatings
        }

        return contentRatings
    }
}
