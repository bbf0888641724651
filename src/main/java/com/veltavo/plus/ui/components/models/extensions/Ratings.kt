package com.veltavo.plus.ui.components.models.extensions

import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.video.models.ListVideoModel

/** The age rating summary and the rating details of a video row. */
fun getRatings(model: ListVideoModel): Pair<RatingSummary?, RatingDetails?> = model.ratings
