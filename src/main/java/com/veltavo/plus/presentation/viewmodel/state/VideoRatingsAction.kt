package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.state.StateAction

/** What happens to the ratings of the playing video, as its ratings reducer takes it. */
sealed class VideoRatingsAction : StateAction {
    object Loading : VideoRatingsAction()

    /** The video's [ratings] arrived, with what the overlay shows of them. */
    data class RatingsLoaded(
        val ratings: Pair<RatingSummary?, RatingDetails?>,
        val ratingsState: RatingsState,
    ) : VideoRatingsAction()

    /** The ratings of the next video, which plays now. */
    data class Ratings(val ratings: Pair<RatingSummary?, RatingDetails?>) : VideoRatingsAction()

    object AdStarted : VideoRatingsAction()

    object AdFinished : VideoRatingsAction()

    /** A new playback session started: the ratings show again. */
    object Refresh : VideoRatingsAction()
}
