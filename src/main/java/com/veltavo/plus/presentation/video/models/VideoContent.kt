package com.veltavo.plus.presentation.video.models

import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

/** A content of a list (such as the up-next video) as the player's screens show it, with its ratings. */
data class VideoContent(
    val id: String,
    val title: String,
    val parentId: String? = null,
    val ratingsDataV1: RatingSummary? = null,
    val ratingsDataV2: RatingDetails? = null,
) {
    fun getRatings(): Pair<RatingSummary?, RatingDetails?> = ratingsDataV1 to ratingsDataV2
}
