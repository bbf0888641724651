package com.veltavo.plus.presentation.cards.models.contentrating

/** How a content's rating items are drawn: plainly ([Default]) or as rating pictures ([Pictorial]). */
enum class ContentRatingType {
    Default,
    Pictorial,
}
