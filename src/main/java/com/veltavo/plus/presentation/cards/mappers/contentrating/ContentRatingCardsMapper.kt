package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingType
import com.veltavo.plus.presentation.cards.models.contentrating.RatingType

/** Tells how the rating items of a content show on its card. */
class ContentRatingCardsMapper {
    /** Unrated when no item has a logo, an image or a text to show; a logo or an image first wins over text. */
    fun toRatingType(items: List<RatingItem>): RatingType {
        val shown = items.filter { it !is RatingItem.Text || it.text.isNotBlank() }
        return when (shown.firstOrNull()) {
            null -> RatingType.Unrated
            is RatingItem.Logo, is RatingItem.Image -> RatingType.Logo
            else -> RatingType.Text
        }
    }

    /** Pictorial when the items show a rating picture (a logo or an image), else the default text row. */
    fun mapRatingType(items: List<RatingItem>): ContentRatingType =
        if (toRatingType(items) == RatingType.Logo) ContentRatingType.Pictorial else ContentRatingType.Default
}
