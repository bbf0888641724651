package com.veltavo.plus.presentation.viewmodel.state

/** What the player's rating overlay shows: the rating (its image or text) and its description. */
data class RatingsState(
    val isRatingShown: Boolean,
    val isRatingLabelShown: Boolean,
    val ratingImage: String?,
    val isRatingImageShown: Boolean,
    val ratingText: String?,
    val isRatingTextShown: Boolean,
    val isRatingDescriptionShown: Boolean,
) {
    companion object {
        /** Nothing shown. */
        fun default() = RatingsState(
            isRatingShown = false,
            isRatingLabelShown = false,
            ratingImage = null,
            isRatingImageShown = false,
            ratingText = null,
            isRatingTextShown = false,
            isRatingDescriptionShown = false,
        )
    }
}
