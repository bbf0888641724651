/*
 * Bundles a hero's title, logo, subtitle, parental rating and two rating models; only title is
 * required, and the rating models default to null.
 */
package com.veltavo.plus.presentation.heroes.models

import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

data class HeroModelInfo(
    val title: String,
    val titleLogo: String = "",
    val episodeTitle: String? = null,
    val subtitle: String = "",
    val parentalRating: String = "",
    val ratingsDataV1: RatingSummary? = null,
    val ratingsDataV2: RatingDetails? = null
)
