package com.veltavo.plus.legacy.contentrating.util

import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel
import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

/** Formats a content's age rating and its descriptors for the labels beside a title. */
object ContentRatingFormatter {
    /**
     * The rating label and the descriptors label, each empty when missing; callers join them with
     * a space, such as "TV-14" and "V, L".
     */
    fun getRatingLabels(rating: String?, descriptors: String?): Pair<String, String> =
        rating.orEmpty().trim() to descriptors.orEmpty().trim()

    /** The same labels from lists of ratings and descriptors, each joined with commas. */
    fun format(ratings: List<String>, descriptors: List<String>): Pair<String, String> =
        getRatingLabels(ratings.joinToString(", "), descriptors.joinToString(", "))

    /**
     * The rating items of a content: its age rating as the headline and each of its comma
     * separated descriptors as a detail, all as texts. A pictorial rating (a logo) needs the
     * rating's image, which the summary doesn't carry, so [pictorialRatingFlag] and [receiverType]
     * leave the items as they are.
     */
    fun format(
        summary: RatingSummary,
        details: RatingDetails,
        pictorialRatingFlag: ContentRatingConfigModel?,
        receiverType: ReceiverType,
    ): ContentRatingResult {
        val (rating, descriptors) = getRatingLabels(summary.rating, details.ratingValue)
        val headline = rating.takeIf { it.isNotEmpty() }?.let { RatingItem.Text(it) }
        val items = descriptors.split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { RatingItem.Text(it) }
        return when {
            headline != null && items.isNotEmpty() -> ContentRatingResult.PairRatings(headline, items)
            headline != null -> ContentRatingResult.SingleRating(headline)
            items.isNotEmpty() -> ContentRatingResult.ListRatings(items)
            else -> ContentRatingResult.EmptyRatings
        }
    }
}
