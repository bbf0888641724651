package com.veltavo.plus.legacy.contentrating.util

import com.veltavo.plus.components.presentation.models.ratings.RatingItem

/**
 * The rating items of a content: its headline rating ([Single]), its descriptors ([Details]),
 * both ([Combined]), or none ([Empty]).
 */
sealed class ContentRatingsResult {
    data class Details(val items: List<RatingItem>) : ContentRatingResult()

    data class Single(val item: RatingItem) : ContentRatingResult()

    data class Combined(val item: RatingItem, val items: List<RatingItem>) : ContentRatingResult()

    object Empty : ContentRatingResult()
}

/** The same results, as the rating formatter names them; [EmptyRatings] is [ContentRatingsResult.Empty]. */
sealed class ContentRatingResult : ContentRatingsResult() {
    companion object {
        val EmptyRatings: ContentRatingResult get() = ContentRatingsResult.Empty
    }
}
