package com.veltavo.plus.presentation.cards.models.contentrating

/** How a content's rating shows on a card: as a logo, as text, or not at all (unrated). */
enum class RatingType {
    Logo,
    Text,
    Unrated,
}
