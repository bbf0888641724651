package com.veltavo.plus.components.presentation.models.ratings

import com.veltavo.plus.components.presentation.models.images.ImageModel

/**
 * One entry of a content rating row: a rating image (with its text and description), a rating
 * logo, a text or a label. isLast marks the final entry, which gets no separator after it.
 */
sealed class RatingItem {
    abstract val isLast: Boolean

    data class Image(
        val image: ImageModel,
        val text: String = "",
        val isAgeRating: Boolean = false,
        val description: String = text,
        override val isLast: Boolean = false,
    ) : RatingItem()

    data class Logo(
        val image: ImageModel,
        override val isLast: Boolean = false,
    ) : RatingItem()

    data class Text(
        val text: String,
        override val isLast: Boolean = false,
    ) : RatingItem()

    data class Label(
        val title: String,
        override val isLast: Boolean = false,
    ) : RatingItem()
}
