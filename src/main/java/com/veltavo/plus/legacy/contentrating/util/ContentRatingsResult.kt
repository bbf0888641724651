package com.veltavo.plus.legacy.contentrating.util

import com.veltavo.plus.components.presentation.models.ratings.RatingItem

/**
 * The rating items of a content: its headline rating ([Single]), its descriptors ([Details]),
 * both ([Combined]), or none ([Empty]).
 */
sealed class ContentRatingsResult {
    open class Details(val items: List<RatingItem>) : ContentRatingResult()
    open class Single(val item: RatingItem) : ContentRatingResult()
    open class Combined(val item: RatingItem, val items: List<RatingItem>) : ContentRatingResult()
    object Empty : ContentRatingResult()
}

/**
 * The same results under the names the content rating model mapper reads: [SingleRating] is a
 * [ContentRatingsResult.Single], [ListRatings] the [ContentRatingsResult.Details], [PairRatings] the
 * [ContentRatingsResult.Combined] and [EmptyRatings] is [ContentRatingsResult.Empty].
 */
sealed class ContentRatingResult : ContentRatingsResult() {
    class SingleRating(val rating: RatingItem) : ContentRatingsResult.Single(rating)
    class ListRatings(val ratings: List<RatingItem>) : ContentRatingsResult.Details(ratings)
    class PairRatings(val rating: RatingItem, val ratings: List<RatingItem>) : ContentRatingsResult.Combined(rating, ratings)

    companion object {
        val EmptyRatings: ContentRatingResult get() = ContentRatingsResult.Empty
    }
}
