package com.veltavo.plus.legacy.contentrating.util

import com.veltavo.plus.components.presentation.models.ratings.RatingItem

/** Layout rules of a content rating row. */
object ContentRatingUtils {
    /** A row of rating pictures only (logos or images) ends without the margin a text row keeps. */
    fun isEligible(items: List<RatingItem>): Boolean =
        items.isNotEmpty() && items.all { it is RatingItem.Logo || it is RatingItem.Image }
}
